/*
 * The mobile banking screen's back callback; each system back press clicks the screen's back
 * button so back follows that button's path.
 */
package com.cyrara.app.view.payment;

import androidx.activity.OnBackPressedCallback;

public final class MobileBankingBackCallback
  extends OnBackPressedCallback
{
  final MobileBankingFragment fragment;

  MobileBankingBackCallback(MobileBankingFragment fragment)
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
