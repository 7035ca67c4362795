/*
 * Touch listener for the online cancellation form that passes each MotionEvent, together with the
 * ProfileBinding given at construction, to PtrOnlineCancellationForm.handleSwipeTouch.
 */
package com.cyrara.app.view.my_bookings.detail.fragments;

import app.ui.binding.ProfileBinding;

import android.view.MotionEvent;
import android.view.View;

public final class PtrOnlineCancellationTouchListener implements View.OnTouchListener {
    public final ProfileBinding binding;
    public final PtrOnlineCancellationForm form;

    public PtrOnlineCancellationTouchListener(PtrOnlineCancellationForm ptrOnlineCancellationForm, ProfileBinding profileBinding) {
        this.form = ptrOnlineCancellationForm;
        this.binding = profileBinding;
    }

    // Forwards every touch to the form and always consumes it.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PtrOnlineCancellationForm.handleSwipeTouch(this.form, this.binding, motionEvent);
        // Returning true marks the event handled, so the view's own touch processing, including
        // click detection, does not run.
        return true;
    }
}
