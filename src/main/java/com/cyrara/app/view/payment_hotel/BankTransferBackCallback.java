/*
 * Hotel bank transfer back callback that reaches the binding through the fragment class's static
 * getBinding and clicks its back button.
 */
package com.cyrara.app.view.payment_hotel;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageButton;

public final class BankTransferBackCallback
  extends OnBackPressedCallback
{
  final BankTransferFragment fragment;

  BankTransferBackCallback(BankTransferFragment fragment)
  {
    super(true);
    this.fragment = fragment;
  }

  /**
   * The back button is cast to AppCompatImageButton before its click is performed.
   */
  @Override
  public final void handleOnBackPressed()
  {
    ((AppCompatImageButton)BankTransferFragment.getBinding(fragment).backButton).performClick();
  }
}
