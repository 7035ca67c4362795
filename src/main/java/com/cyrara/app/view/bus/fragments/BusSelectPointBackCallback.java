package com.cyrara.app.view.bus.fragments;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Enabled at construction; back presses are replayed as a click on the binding's back button after
 * it is cast to AppCompatImageButton.
 */
public final class BusSelectPointBackCallback extends OnBackPressedCallback {
  final BusSelectPointFragment fragment;

  BusSelectPointBackCallback(BusSelectPointFragment fragment) {
    super(true);
    this.fragment = fragment;
  }

  @Override
  public final void handleOnBackPressed() {
    ((AppCompatImageButton) BusSelectPointFragment.getBinding(fragment).backButton).performClick();
  }
}
