package com.cyrara.app.view.bus.fragments;

import androidx.activity.OnBackPressedCallback;

/**
 * Enabled at construction; back presses become a click on the back button of the fragment's
 * required binding.
 */
public final class BusSelectBackCallback extends OnBackPressedCallback {
  final BusSelectFragment fragment;

  BusSelectBackCallback(BusSelectFragment fragment) {
    super(true);
    this.fragment = fragment;
  }

  @Override
  public final void handleOnBackPressed() {
    BusSelectFragment.requireBinding(fragment).backButton.performClick();
  }
}
