/*
 * Back presses on the flight JazzCash screen become a click on the binding's button, enabled from
 * construction via super(true).
 */
package com.cyrara.app.view.payment;

import androidx.activity.OnBackPressedCallback;

public final class FlightJazzCashBackCallback
  extends OnBackPressedCallback
{
  final FlightJazzCashFragment fragment;

  FlightJazzCashBackCallback(FlightJazzCashFragment fragment)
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
