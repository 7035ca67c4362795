/*
 * Date-picker callback that passes the picked year, month and day to
 * TravelerAccountDetailsFragment.applySelectedDate along with the fragment and PhoneFormBinding2
 * it was built with. DatePickerDialog reports the month zero-based, 0 for January, and no
 * adjustment is made here.
 */
package com.cyrara.app.view.my_travelers.fragments;

import app.ui.binding.PhoneFormBinding2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class TravelerDateListener implements DatePickerDialog.OnDateSetListener {
    public final PhoneFormBinding2 binding;
    public final TravelerAccountDetailsFragment fragment;

    public TravelerDateListener(TravelerAccountDetailsFragment travelerAccountDetailsFragment, PhoneFormBinding2 phoneFormBinding2) {
        this.fragment = travelerAccountDetailsFragment;
        this.binding = phoneFormBinding2;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        TravelerAccountDetailsFragment.applySelectedDate(this.fragment, this.binding, year, month, dayOfMonth);
    }
}
