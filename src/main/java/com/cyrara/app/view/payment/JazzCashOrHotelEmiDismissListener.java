/*
 * Dialog button handler carrying an int code chosen by its creator; onClick dismisses and cancels
 * the dialog.
 */
package com.cyrara.app.view.payment;

import android.content.DialogInterface;

import com.cyrara.app.view.payment_hotel.HotelEmiFragment;

public final class JazzCashOrHotelEmiDismissListener
  implements DialogInterface.OnClickListener
{
  public final int dismissed;

  public JazzCashOrHotelEmiDismissListener(int dismissed)
  {
    this.dismissed = dismissed;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Both the 0 case and the default branch dismiss and then cancel, so for any code, such as 0
    // or 1, the dialog closes the same way.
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
