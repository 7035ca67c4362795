package com.cyrara.app.view.auth.fragment;

import androidx.activity.OnBackPressedCallback;

/**
 * Handles the system back button press for [Admin2FAOtpFragment] by delegating
 * to the UI back button click.
 */
public final class Admin2FaOtpBackCallback extends OnBackPressedCallback {
    final Admin2FAOtpFragment fragment;

    Admin2FaOtpBackCallback(Admin2FAOtpFragment fragment) {
        // Enabled from creation, so every system back press is handled while registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        // System back goes through the on-screen back button's click handling instead of its own
        // path.
        Admin2FAOtpFragment.getBinding(fragment).backButton.performClick();
    }
}
