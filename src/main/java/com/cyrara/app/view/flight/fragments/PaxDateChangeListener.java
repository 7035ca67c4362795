/*
 * Forwards a date picked for the passenger form's expiry field to PaxFormFragment.onExpiryDateSet,
 * along with the form binding it was created for.
 */
package com.cyrara.app.view.flight.fragments;

import app.ui.binding.ProfileFormBinding;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class PaxDateChangeListener implements DatePickerDialog.OnDateSetListener {
    public final PaxFormFragment fragment;
    public final ProfileFormBinding pax;

    public PaxDateChangeListener(PaxFormFragment fragment, ProfileFormBinding binding) {
        this.fragment = fragment;
        this.pax = binding;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // month is passed on unchanged in the picker's 0-based form, so January is 0.
        PaxFormFragment.onExpiryDateSet(this.fragment, this.pax, year, month, dayOfMonth);
    }
}
