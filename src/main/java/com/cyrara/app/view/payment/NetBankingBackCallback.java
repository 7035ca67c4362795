/*
 * Maps system back on the net banking screen to a click on its close button, leaving the outcome
 * to that button's listener.
 */
package com.cyrara.app.view.payment;

import androidx.activity.OnBackPressedCallback;

public final class NetBankingBackCallback
  extends OnBackPressedCallback
{
  final NetBankingFragment fragment;

  NetBankingBackCallback(NetBankingFragment fragment)
  {
    super(true);
    this.fragment = fragment;
  }

  @Override
  public final void handleOnBackPressed()
  {
    fragment.getBinding().closeButton.performClick();
  }
}
