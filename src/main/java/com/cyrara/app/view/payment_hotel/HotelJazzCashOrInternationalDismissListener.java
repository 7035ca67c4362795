package com.cyrara.app.view.payment_hotel;

import android.content.DialogInterface;

public final class HotelJazzCashOrInternationalDismissListener
  implements DialogInterface.OnClickListener
{
  public final int dismissed;

  public HotelJazzCashOrInternationalDismissListener(int dismissed)
  {
    this.dismissed = dismissed;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Reading the static fields makes sure the fragment classes are initialized.
    switch (dismissed)
    {
    case 0:
      which = HotelJazzCashFragment.DEFAULT_INT;
      dialog.dismiss();
      // cancel() follows dismiss() so any cancel listener is still called.
      dialog.cancel();
      return;
    // Reached by every value except 0, including negatives.
    default: 
      which = InternationalPaymentFragment.DEFAULT_INT;
      dialog.dismiss();
      dialog.cancel();
      return;
    }
  }
}
