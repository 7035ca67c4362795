/*
 * Forwards a date picked for the passenger form's date of birth to PaxFormFragment.onDobDateSet,
 * with the form binding given at construction.
 */
package com.cyrara.app.view.flight.fragments;

import app.ui.binding.ProfileFormBinding;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class PaxDateSelectListener implements DatePickerDialog.OnDateSetListener {
    public final PaxFormFragment fragment;
    public final ProfileFormBinding pax;

    public PaxDateSelectListener(PaxFormFragment fragment, ProfileFormBinding binding) {
        this.fragment = fragment;
        this.pax = binding;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePickerDialog's month is 0-based and is not adjusted here, so March arrives as 2.
        PaxFormFragment.onDobDateSet(this.fragment, this.pax, year, month, dayOfMonth);
    }
}
