/*
 * Passes each click on the hotel payment completion screen to the fragment's static
 * onSecondaryClick, with the clicked view left unused.
 */
package com.cyrara.app.view.payment_hotel;

import android.view.View;

public final class HotelPaymentCompletionSecondaryClickListener
  implements View.OnClickListener
{
  public final HotelPaymentCompletionFragment fragment;

  public HotelPaymentCompletionSecondaryClickListener(HotelPaymentCompletionFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    HotelPaymentCompletionFragment.onSecondaryClick(fragment);
  }
}
