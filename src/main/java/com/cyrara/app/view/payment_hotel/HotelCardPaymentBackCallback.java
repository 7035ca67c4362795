/*
 * Replays system back on the hotel card payment screen as a click on its close button, so back
 * runs the same handling as that button.
 */
package com.cyrara.app.view.payment_hotel;

import androidx.activity.OnBackPressedCallback;

public final class HotelCardPaymentBackCallback
  extends OnBackPressedCallback
{
  final HotelCardPaymentFragment fragment;

  HotelCardPaymentBackCallback(HotelCardPaymentFragment fragment)
  {
    super(true);
    this.fragment = fragment;
  }

  @Override
  public final void handleOnBackPressed()
  {
    fragment.getBinding().closeButton.performClick();
  }
}
