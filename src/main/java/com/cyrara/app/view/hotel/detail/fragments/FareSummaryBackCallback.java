/*
 * Makes the system back action act like a tap on the fare summary's back button, so both paths run
 * the same click handler.
 */
package com.cyrara.app.view.hotel.detail.fragments;

import androidx.activity.OnBackPressedCallback;

public final class FareSummaryBackCallback extends OnBackPressedCallback {
    final HotelFareSummaryFragment fragment;

    FareSummaryBackCallback(HotelFareSummaryFragment hotelFareSummaryFragment) {
        // Passing true registers the callback as enabled, so it catches back presses at once.
        super(true);
        fragment = hotelFareSummaryFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        fragment.getBinding().backButton.performClick();
    }
}
