package com.cyrara.app.view.auth.fragment;

import androidx.activity.OnBackPressedCallback;

/**
 * Handles the system back button press for [LoginFragment] by delegating
 * to the UI back button click.
 */
public final class LoginBackCallback extends OnBackPressedCallback {
    final LoginFragment fragment;

    LoginBackCallback(LoginFragment fragment) {
        // Enabled from creation, so every system back press is handled while registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        // System back goes through the on-screen back button's click handling instead of its own
        // path.
        LoginFragment.getBinding(fragment).clearButton.performClick();
    }
}
