/*
 * Turns back presses on the offline cancellation form into a click on the binding's imageButton,
 * reusing that button's handler; the callback is enabled as soon as it is built.
 */
package com.cyrara.app.view.my_bookings.detail.fragments;

import androidx.activity.OnBackPressedCallback;

public final class PtrOfflineCancellationBackCallback extends OnBackPressedCallback {
    final PtrOfflineCancellationForm form;

    PtrOfflineCancellationBackCallback(PtrOfflineCancellationForm ptrOfflineCancellationForm) {
        super(true);
        this.form = ptrOfflineCancellationForm;
    }

    @Override
    public final void handleOnBackPressed() {
        this.form.getBinding().imageButton.performClick();
    }
}
