/*
 * Reports which flight results item the user chose.
 */
package com.cyrara.app.view.flight.adapters;

import com.cyrara.app.data.models.responses.flight.FlightResultsItem;

public interface FlightResultListener {
    void onFlightSelected(FlightResultsItem flightResult);
}
