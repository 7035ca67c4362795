/*
 * Makes the system back action act like a tap on the guest review screen's back button, so both
 * paths share one click handler.
 */
package com.cyrara.app.view.hotel.detail.fragments;

import androidx.activity.OnBackPressedCallback;

public final class GuestReviewBackCallback extends OnBackPressedCallback {
    final HotelGuestReviewFragment fragment;

    GuestReviewBackCallback(HotelGuestReviewFragment hotelGuestReviewFragment) {
        // Passing true enables the callback as soon as it is registered.
        super(true);
        fragment = hotelGuestReviewFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        HotelGuestReviewFragment.getBinding(fragment).backButton.performClick();
    }
}
