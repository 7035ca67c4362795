/*
 * Observer for the flight review fragment; the id picks whether an auth-state Boolean or an add-on
 * item update is handled.
 */
package com.cyrara.app.view.flight.fragments;

import androidx.lifecycle.Observer;

import com.cyrara.app.data.models.bodies.addon.AddonItem;

public final class FlightReviewAddOnObserver implements Observer {
    public final int id;
    public final FlightReviewFragment fragment;

    public FlightReviewAddOnObserver(FlightReviewFragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.id) {
            case 0:
                FlightReviewFragment.onAuthStateChanged(this.fragment, (Boolean) obj);
                return;
            default:
                // The cast still checks that the value is an AddonItem, even though only the
                // fragment is passed on to refresh the price summary.
                AddonItem addOnItem = (AddonItem) obj;
                FlightReviewFragment.onPriceSummaryChanged(this.fragment);
                return;
        }
    }
}
