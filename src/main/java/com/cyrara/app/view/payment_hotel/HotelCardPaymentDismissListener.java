/*
 * Dialog button listener that dismisses and then cancels the dialog, the same for every button.
 */
package com.cyrara.app.view.payment_hotel;

import android.content.DialogInterface;

public final class HotelCardPaymentDismissListener
  implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    dialog.cancel();
  }
}
