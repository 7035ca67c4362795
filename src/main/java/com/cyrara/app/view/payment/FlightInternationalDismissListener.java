/*
 * Dialog button listener that closes the dialog by dismissing and then cancelling it, ignoring
 * which button fired.
 */
package com.cyrara.app.view.payment;

import android.content.DialogInterface;

public final class FlightInternationalDismissListener
  implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    dialog.cancel();
  }
}
