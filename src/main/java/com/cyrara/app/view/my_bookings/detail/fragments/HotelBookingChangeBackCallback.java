/*
 * Redirects back presses in the hotel booking change screen to a click on the binding's
 * rvFlowCalendar view, so back runs that view's click handler; the callback is enabled from
 * construction.
 */
package com.cyrara.app.view.my_bookings.detail.fragments;

import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;

public final class HotelBookingChangeBackCallback extends OnBackPressedCallback {
    final HotelBookingChangeFragment fragment;

    HotelBookingChangeBackCallback(HotelBookingChangeFragment hotelBookingChangeFragment) {
        super(true);
        this.fragment = hotelBookingChangeFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        ((ImageView) this.fragment.getBinding().rvFlowCalendar).performClick();
    }
}
