/*
 * Back callback for the EMI screen that forwards each system back press as a click on the
 * binding's button view.
 */
package com.cyrara.app.view.payment;

import androidx.activity.OnBackPressedCallback;

public final class EmiBackCallback
  extends OnBackPressedCallback
{
  final EmiFragment fragment;

  EmiBackCallback(EmiFragment fragment)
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
