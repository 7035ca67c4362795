/*
 * On the flight bank transfer screen, a system back press is replayed as a click on the back
 * button, so back gets the same handling as tapping it.
 */
package com.cyrara.app.view.payment;

import androidx.activity.OnBackPressedCallback;

public final class FlightBankTransferBackCallback
  extends OnBackPressedCallback
{
  final FlightBankTransferFragment fragment;

  FlightBankTransferBackCallback(FlightBankTransferFragment fragment)
  {
    super(true);
    this.fragment = fragment;
  }

  @Override
  public final void handleOnBackPressed()
  {
    fragment.getBinding().backButton.performClick();
  }
}
