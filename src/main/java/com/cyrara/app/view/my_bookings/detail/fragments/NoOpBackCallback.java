/*
 * Enabled from construction, so while it is registered with a back dispatcher it takes back
 * presses and the default back navigation does not run.
 */
package com.cyrara.app.view.my_bookings.detail.fragments;

import androidx.activity.OnBackPressedCallback;

public final class NoOpBackCallback extends OnBackPressedCallback {
    NoOpBackCallback() {
        super(true);
    }

    // Swallows back presses.
    @Override
    public final void handleOnBackPressed() {
    }
}
