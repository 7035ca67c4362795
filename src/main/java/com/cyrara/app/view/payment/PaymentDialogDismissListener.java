/*
 * Dialog button listener with an int code fixed at construction; clicking closes the dialog by
 * dismissing then cancelling it.
 */
package com.cyrara.app.view.payment;

import android.content.DialogInterface;

import com.cyrara.app.view.payment_hotel.HotelMobileBankingFragment;

public final class PaymentDialogDismissListener
  implements DialogInterface.OnClickListener
{
  public final int dismissed;

  public PaymentDialogDismissListener(int dismissed)
  {
    this.dismissed = dismissed;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Each branch runs the same dismiss and cancel steps, so the stored code has no effect on what
    // happens.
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
