/*
 * Back-press callback, enabled from construction, that replays each back press as a click on the
 * back button in the fragment's binding.
 */
package com.cyrara.app.view.bus.fragments;

import androidx.activity.OnBackPressedCallback;

public final class BusReviewBackCallback extends OnBackPressedCallback {
  final BusReviewFragment fragment;

  BusReviewBackCallback(BusReviewFragment fragment) {
    super(true);
    this.fragment = fragment;
  }

  @Override
  public final void handleOnBackPressed() {
    BusReviewFragment.getBinding(fragment).backButton.performClick();
  }
}
