package com.cyrara.app.view.auth.fragment;

import androidx.activity.OnBackPressedCallback;

/**
 * Handles the system back button press for [CreateAccountFragment] by delegating
 * to the UI back button click.
 */
public final class CreateAccountBackCallback extends OnBackPressedCallback {
    final CreateAccountFragment fragment;

    CreateAccountBackCallback(CreateAccountFragment fragment) {
        // Enabled from creation, so every system back press is handled while registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        // System back goes through the on-screen back button's click handling instead of its own
        // path.
        CreateAccountFragment.getBinding(fragment).titleText.performClick();
    }
}
