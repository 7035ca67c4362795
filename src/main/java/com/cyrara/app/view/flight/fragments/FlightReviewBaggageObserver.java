/*
 * Observer for the flight review fragment whose id selects between a lost baggage protection item
 * update (id 0) and a loaded insurance list (any other id).
 */
package com.cyrara.app.view.flight.fragments;

import androidx.lifecycle.Observer;

import com.cyrara.app.data.models.responses.addon.LostBaggageProtectionItem;

import java.util.ArrayList;

public final class FlightReviewBaggageObserver implements Observer {
    public final int id;
    public final FlightReviewFragment fragment;

    public FlightReviewBaggageObserver(FlightReviewFragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.id) {
            case 0:
                FlightReviewFragment.onBaggageItemChanged(this.fragment, (LostBaggageProtectionItem) obj);
                return;
            default:
                // The list arrives as a raw ArrayList, so its element type is not checked here.
                FlightReviewFragment.onInsuranceListLoaded(this.fragment, (ArrayList) obj);
                return;
        }
    }
}
