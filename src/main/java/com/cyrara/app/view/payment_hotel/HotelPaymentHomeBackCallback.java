/*
 * Hotel payment home back callback: system back triggers a click on the productClose view, so back
 * follows that view's click handling.
 */
package com.cyrara.app.view.payment_hotel;

import androidx.activity.OnBackPressedCallback;

public final class HotelPaymentHomeBackCallback
  extends OnBackPressedCallback
{
  final HotelPaymentHomeFragment fragment;

  HotelPaymentHomeBackCallback(HotelPaymentHomeFragment fragment)
  {
    super(true);
    this.fragment = fragment;
  }

  @Override
  public final void handleOnBackPressed()
  {
    fragment.getBinding().productClose.performClick();
  }
}
