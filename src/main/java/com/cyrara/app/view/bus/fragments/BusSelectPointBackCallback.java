package com.cyrara.app.view.bus.fragments;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageButton;
import com.cyrara.app.R;

/**
 * Enabled at construction; back presses are replayed as a click on the back button found in the
 * fragment's view, after it is cast to AppCompatImageButton.
 */
public final class BusSelectPointBackCallback extends OnBackPressedCallback {
  final BusSelectPointFragment fragment;

  BusSelectPointBackCallback(BusSelectPointFragment fragment) {
    super(true);
    this.fragment = fragment;
  }

  @Override
  public final void handleOnBackPressed() {
    ((AppCompatImageButton) fragment.requireView().findViewById(R.id.closeButton)).performClick();
  }
}
