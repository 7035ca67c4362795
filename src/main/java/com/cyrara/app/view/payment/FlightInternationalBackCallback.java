/*
 * Forwards system back on the flight international payment screen to a click on its menu button,
 * so pressing back does whatever that button's click listener does.
 */
package com.cyrara.app.view.payment;

import androidx.activity.OnBackPressedCallback;

public final class FlightInternationalBackCallback
  extends OnBackPressedCallback
{
  final FlightInternationalPaymentFragment fragment;

  FlightInternationalBackCallback(FlightInternationalPaymentFragment fragment)
  {
    super(true);
    this.fragment = fragment;
  }

  @Override
  public final void handleOnBackPressed()
  {
    fragment.getBinding().menuButton.performClick();
  }
}
