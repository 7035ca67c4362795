/*
 * Observer for the flight review fragment: id 0 handles a refund protection insurance result, and
 * any other id handles an insurance DataState change.
 */
package com.cyrara.app.view.flight.fragments;

import androidx.lifecycle.Observer;

import com.cyrara.app.data.models.DataState;
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult;

public final class FlightReviewInsuranceObserver implements Observer {
    public final int id;
    public final FlightReviewFragment fragment;

    public FlightReviewInsuranceObserver(FlightReviewFragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The id is fixed at construction, so an instance must observe data of the matching type,
        // or the cast throws ClassCastException.
        switch (this.id) {
            case 0:
                FlightReviewFragment.onRefundProtectionResult(this.fragment, (AddOnInsuranceResult) obj);
                return;
            default:
                FlightReviewFragment.onInsuranceStateChanged(this.fragment, (DataState) obj);
                return;
        }
    }
}
