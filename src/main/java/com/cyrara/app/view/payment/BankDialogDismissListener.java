/*
 * Click handler for a dialog button that dismisses the dialog and then cancels it, whichever
 * button was pressed.
 */
package com.cyrara.app.view.payment;

import android.content.DialogInterface;

public final class BankDialogDismissListener
  implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    dialog.cancel();
  }
}
