package com.cyrara.app.view.bus.fragments;

import androidx.activity.OnBackPressedCallback;
import com.cyrara.app.R;

/**
 * Enabled at construction; back presses become a click on the back button of the fragment's
 * view.
 */
public final class BusSelectBackCallback extends OnBackPressedCallback {
  final BusSelectFragment fragment;

  BusSelectBackCallback(BusSelectFragment fragment) {
    super(true);
    this.fragment = fragment;
  }

  @Override
  public final void handleOnBackPressed() {
    fragment.requireView().findViewById(R.id.closeButton).performClick();
  }
}
