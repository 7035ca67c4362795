/*
 * Orders flight results by total journey time, which is flight time plus layover time, with either
 * part counted as 0 when missing.
 */
package com.cyrara.app.view.flight

import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import comparison.ComparisonUtils

class FlightPassengerCountComparator : Comparator<FlightResultsItem> {
    override fun compare(flight0: FlightResultsItem, flight1: FlightResultsItem): Int {
        // Example: flight time 120 with a null layover sums to 120, compared against 90 plus 45,
        // which is 135.
        return ComparisonUtils.compare(
            (flight0.totalFlightTime ?: 0) + (flight0.totalLayoverTime ?: 0),
            (flight1.totalFlightTime ?: 0) + (flight1.totalLayoverTime ?: 0)
        )
    }
}
