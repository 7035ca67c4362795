/*
 * Bundles a flight search fragment with its chip filter binding as a ChipGroup.c object; the class
 * only stores these two references.
 */
package com.cyrara.app.view.flight.fragments;

import app.ui.binding.ChipFilterBinding;

import com.google.android.material.chip.ChipGroup;

public final class FlightSearchChipListener implements ChipGroup.c {
    public final FlightSearchFragment fragment;
    public final ChipFilterBinding state;

    public FlightSearchChipListener(FlightSearchFragment fragment, ChipFilterBinding state) {
        this.fragment = fragment;
        this.state = state;
    }
}
