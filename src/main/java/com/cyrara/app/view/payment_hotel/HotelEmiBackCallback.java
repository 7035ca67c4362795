/*
 * On the hotel EMI screen, system back is sent to the bottom navigation cancel button as a click,
 * enabled from construction.
 */
package com.cyrara.app.view.payment_hotel;

import androidx.activity.OnBackPressedCallback;

public final class HotelEmiBackCallback
  extends OnBackPressedCallback
{
  final HotelEmiFragment fragment;

  HotelEmiBackCallback(HotelEmiFragment fragment)
  {
    super(true);
    this.fragment = fragment;
  }

  @Override
  public final void handleOnBackPressed()
  {
    fragment.getBinding().btnBottomNavCancel.performClick();
  }
}
