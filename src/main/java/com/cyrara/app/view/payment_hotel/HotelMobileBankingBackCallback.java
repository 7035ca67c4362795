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
   * The back button is cast to AppCompatImageButton; any other view type throws ClassCastException
   * here.
   */
  @Override
  public final void handleOnBackPressed()
  {
    ((AppCompatImageButton)HotelMobileBankingFragment.getBinding(fragment).backButton).performClick();
  }
}
