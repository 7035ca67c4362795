/*
 * System back on the hotel pay-in-cash screen performs a click on the clear button, giving back
 * the same effect as tapping it.
 */
package com.cyrara.app.view.payment_hotel;

import androidx.activity.OnBackPressedCallback;

public final class HotelPayInCashBackCallback
  extends OnBackPressedCallback
{
  final HotelPayInCashFragment fragment;

  HotelPayInCashBackCallback(HotelPayInCashFragment fragment)
  {
    super(true);
    this.fragment = fragment;
  }

  @Override
  public final void handleOnBackPressed()
  {
    fragment.getBinding().clearButton.performClick();
  }
}
