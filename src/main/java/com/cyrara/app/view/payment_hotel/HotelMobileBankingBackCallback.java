package com.cyrara.app.view.payment_hotel;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageButton;

public final class HotelMobileBankingBackCallback
  extends OnBackPressedCallback
{
  final HotelMobileBankingFragment fragment;

  HotelMobileBankingBackCallback(HotelMobileBankingFragment fragment)
  {
    super(true);
    this.fragment = fragment;
  }

  /**
   * System back clicks the screen's own back button, so both share its processing guard.
   */
  @Override
  public final void handleOnBackPressed()
  {
    fragment.getBinding().backButton.performClick();
  }
}
