/*
 * System back on the payment home screen is turned into a click on its back button, so back and
 * the button share handling.
 */
package com.cyrara.app.view.payment;

import androidx.activity.OnBackPressedCallback;

public final class PaymentHomeBackCallback
  extends OnBackPressedCallback
{
  final PaymentHomeFragment fragment;

  PaymentHomeBackCallback(PaymentHomeFragment fragment)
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
