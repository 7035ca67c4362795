/*
 * Back callback for the pay-in-cash screen that clicks its clear button, so system back gets the
 * clear button's handling.
 */
package com.cyrara.app.view.payment;

import androidx.activity.OnBackPressedCallback;

public final class PayInCashBackCallback
  extends OnBackPressedCallback
{
  final PayInCashFragment fragment;

  PayInCashBackCallback(PayInCashFragment fragment)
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
