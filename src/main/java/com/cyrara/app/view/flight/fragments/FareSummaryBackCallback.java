/*
 * Intercepts back presses for one fare summary fragment.
 */
package com.cyrara.app.view.flight.fragments;

import androidx.activity.OnBackPressedCallback;

public final class FareSummaryBackCallback extends OnBackPressedCallback {
    final FlightFareSummaryFragment fragment;

    FareSummaryBackCallback(FlightFareSummaryFragment fragment) {
        // Passing true enables the callback at once, so it takes back presses as soon as it is
        // registered.
        super(true);

        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // Back press behaves like tapping the continue button.
        fragment.getBinding().ivProceedToPay.performClick();
    }
}
