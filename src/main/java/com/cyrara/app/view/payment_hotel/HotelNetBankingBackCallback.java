/*
 * Sends each system back press on the hotel net banking screen to its close button as a click, so
 * back ends up in that button's handling.
 */
package com.cyrara.app.view.payment_hotel;

import androidx.activity.OnBackPressedCallback;

public final class HotelNetBankingBackCallback
  extends OnBackPressedCallback
{
  final HotelNetBankingFragment fragment;

  HotelNetBankingBackCallback(HotelNetBankingFragment fragment)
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
