/*
 * Gives the offline change-booking form the same back behavior as its binding's imageButton by
 * clicking it on each back press; enabled from construction.
 */
package com.cyrara.app.view.my_bookings.detail.fragments;

import androidx.activity.OnBackPressedCallback;

public final class PtrOfflineChangeBookingBackCallback extends OnBackPressedCallback {
    final PtrOfflineChangeBookingForm form;

    PtrOfflineChangeBookingBackCallback(PtrOfflineChangeBookingForm ptrOfflineChangeBookingForm) {
        super(true);
        this.form = ptrOfflineChangeBookingForm;
    }

    @Override
    public final void handleOnBackPressed() {
        this.form.getBinding().imageButton.performClick();
    }
}
