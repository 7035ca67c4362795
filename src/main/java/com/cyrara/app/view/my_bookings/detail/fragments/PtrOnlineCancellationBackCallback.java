/*
 * On each back press in the online cancellation form, clicks the binding's progress view after
 * casting it to AppCompatImageButton, so back follows that view's click handler; enabled from
 * construction.
 */
package com.cyrara.app.view.my_bookings.detail.fragments;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageButton;

public final class PtrOnlineCancellationBackCallback extends OnBackPressedCallback {
    final PtrOnlineCancellationForm form;

    PtrOnlineCancellationBackCallback(PtrOnlineCancellationForm ptrOnlineCancellationForm) {
        super(true);
        this.form = ptrOnlineCancellationForm;
    }

    @Override
    public final void handleOnBackPressed() {
        ((AppCompatImageButton) this.form.getBinding().progress).performClick();
    }
}
