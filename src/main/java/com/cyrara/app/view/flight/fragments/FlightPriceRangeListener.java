package com.cyrara.app.view.flight.fragments;

import app.ui.binding.DetailScreenBinding;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.RangeSlider;

public final class FlightPriceRangeListener implements BaseOnChangeListener {
    public final FlightFilterFragment fragment;
    public final DetailScreenBinding state;

    public FlightPriceRangeListener(FlightFilterFragment fragment, DetailScreenBinding state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final void onValueChange(Object obj, float value, boolean fromUser) {
        // The single changed value is ignored and the fragment reads the slider, so obj must be a
        // RangeSlider.
        FlightFilterFragment.onPriceRangeChanged(this.fragment, this.state, (RangeSlider) obj, fromUser);
    }
}
