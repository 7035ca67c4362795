/*
 * Click listener for the hotel payment completion screen that hands every click to the fragment's
 * static onPrimaryClick, ignoring which view fired.
 */
package com.cyrara.app.view.payment_hotel;

import android.view.View;

public final class HotelPaymentCompletionPrimaryClickListener
  implements View.OnClickListener
{
  public final HotelPaymentCompletionFragment fragment;

  public HotelPaymentCompletionPrimaryClickListener(HotelPaymentCompletionFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    HotelPaymentCompletionFragment.onPrimaryClick(fragment);
  }
}
