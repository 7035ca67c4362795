/*
 * Makes the system back action act like a tap on the hotel detail screen's previous button, so
 * both paths share one click handler.
 */
package com.cyrara.app.view.hotel.detail.fragments;

import androidx.activity.OnBackPressedCallback;

public final class HotelDetailBackCallback extends OnBackPressedCallback {
    final HotelDetailFragment fragment;

    HotelDetailBackCallback(HotelDetailFragment hotelDetailFragment) {
        // Passing true enables the callback as soon as it is registered.
        super(true);
        fragment = hotelDetailFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        HotelDetailFragment.getBinding(fragment).previousButton.performClick();
    }
}
