/*
 * Makes system back on the card payment screen click its back button, so both follow one path.
 */
package com.cyrara.app.view.payment;

import androidx.activity.OnBackPressedCallback;

public final class CardPaymentBackCallback
  extends OnBackPressedCallback
{
  final CardPaymentFragment fragment;

  CardPaymentBackCallback(CardPaymentFragment fragment)
  {
    // Passing true makes the callback enabled from the start, so once added it intercepts back.
    super(true);
    this.fragment = fragment;
  }

  @Override
  public final void handleOnBackPressed()
  {
    fragment.getBinding().backButton.performClick();
  }
}
