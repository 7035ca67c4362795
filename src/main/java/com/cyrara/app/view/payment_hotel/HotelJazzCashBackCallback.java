/*
 * Hotel JazzCash back callback: every system back press becomes a click on the binding's button,
 * handled by that button's listener.
 */
package com.cyrara.app.view.payment_hotel;

import androidx.activity.OnBackPressedCallback;

public final class HotelJazzCashBackCallback
  extends OnBackPressedCallback
{
  final HotelJazzCashFragment fragment;

  HotelJazzCashBackCallback(HotelJazzCashFragment fragment)
  {
    super(true);
    this.fragment = fragment;
  }

  @Override
  public final void handleOnBackPressed()
  {
    fragment.getBinding().button.performClick();
  }
}
