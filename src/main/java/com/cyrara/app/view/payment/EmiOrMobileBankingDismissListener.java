/*
 * Dialog button handler holding an int code from its creator; onClick dismisses and then cancels
 * the dialog.
 */
package com.cyrara.app.view.payment;

import android.content.DialogInterface;

public final class EmiOrMobileBankingDismissListener
  implements DialogInterface.OnClickListener
{
  public final int dismissed;

  public EmiOrMobileBankingDismissListener(int dismissed)
  {
    this.dismissed = dismissed;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Case 0 and every other value run the same two steps, so the stored code does not affect the
    // result.
    switch (dismissed)
    {
    case 0:
      dialog.dismiss();
      dialog.cancel();
      return;
    default: 
      dialog.dismiss();
      dialog.cancel();
      return;
    }
  }
}
