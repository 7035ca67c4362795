/*
 * Observer for the flight review fragment: id 0 forwards a baggage DataState change, and any other
 * id forwards an insurance result.
 */
package com.cyrara.app.view.flight.fragments;

import androidx.lifecycle.Observer;

import com.cyrara.app.data.models.DataState;
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult;

public final class FlightReviewStateObserver implements Observer {
    public final int id;
    public final FlightReviewFragment fragment;

    public FlightReviewStateObserver(FlightReviewFragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Any id other than 0 takes the default branch, so only 0 selects the baggage handler.
        switch (this.id) {
            case 0:
                FlightReviewFragment.onBaggageStateChanged(this.fragment, (DataState) obj);
                return;
            default:
                FlightReviewFragment.onInsuranceResultLoaded(this.fragment, (AddOnInsuranceResult) obj);
                return;
        }
    }
}
