/*
 * Back-press callback, enabled from construction, that turns each system back press into a click
 * on the stored button view.
 */
package com.cyrara.app.view.base;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageButton;

public final class ButtonBackCallback extends OnBackPressedCallback {
  final View button;

  ButtonBackCallback(AppCompatImageButton button) {
    super(true);
    this.button = button;
  }

  @Override
  public final void handleOnBackPressed() {
    button.performClick();
  }
}
