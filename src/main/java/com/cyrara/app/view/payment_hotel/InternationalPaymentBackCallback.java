/*
 * On the international payment screen, system back clicks the menu button, so back runs whatever
 * that button's click listener does.
 */
package com.cyrara.app.view.payment_hotel;

import androidx.activity.OnBackPressedCallback;

public final class InternationalPaymentBackCallback
  extends OnBackPressedCallback
{
  final InternationalPaymentFragment fragment;

  InternationalPaymentBackCallback(InternationalPaymentFragment fragment)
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
