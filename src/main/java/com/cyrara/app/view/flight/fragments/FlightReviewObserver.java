/*
 * Observer for the flight review fragment: id 0 receives the loaded traveler list, and any other
 * id receives changed search parameters.
 */
package com.cyrara.app.view.flight.fragments;

import androidx.lifecycle.Observer;

import com.cyrara.app.data.models.bodies.flight.SearchParams;

import java.util.ArrayList;

public final class FlightReviewObserver implements Observer {
    public final int id;
    public final FlightReviewFragment fragment;

    public FlightReviewObserver(FlightReviewFragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.id) {
            case 0:
                // A raw ArrayList is passed, so its element types are not checked here.
                FlightReviewFragment.onTravelerListLoaded(this.fragment, (ArrayList) obj);
                return;
            default:
                FlightReviewFragment.onSearchParamsChanged(this.fragment, (SearchParams) obj);
                return;
        }
    }
}
