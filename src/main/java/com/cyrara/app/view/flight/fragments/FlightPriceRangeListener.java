/*
 * Relays price range slider changes to the filter fragment's companion handler, together with the
 * fragment, its filter binding, the slider and whether the user made the change.
 */
package com.cyrara.app.view.flight.fragments;

import androidx.annotation.NonNull;

import app.ui.binding.FlightFilterBinding;

import com.google.android.material.slider.RangeSlider;

public final class FlightPriceRangeListener implements RangeSlider.OnChangeListener {
    public final FlightFilterFragment fragment;
    public final FlightFilterBinding state;

    public FlightPriceRangeListener(FlightFilterFragment fragment, FlightFilterBinding state) {
        this.fragment = fragment;
        this.state = state;
    }

    /**
     * fromUser is passed through so slider updates made from code can be told apart from the
     * user's.
     */
    @Override
    public final void onValueChange(@NonNull RangeSlider slider, float value, boolean fromUser) {
        // The single changed value is ignored and the fragment reads the slider's two values.
        FlightFilterFragment.Companion.onPriceRangeChanged(this.fragment, this.state, slider, fromUser);
    }
}
