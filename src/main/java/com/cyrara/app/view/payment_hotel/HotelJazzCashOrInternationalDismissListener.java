/*
 * Click listener for a dialog button storing an int code; clicking dismisses and then cancels the
 * dialog.
 */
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
    // Code 0 and all other codes take identical steps, so the outcome never depends on the stored
    // value.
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
