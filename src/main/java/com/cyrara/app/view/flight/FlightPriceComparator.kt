/*
 * Orders flight results by total price, converted to Double first, while a null price is passed on
 * as null to the shared comparison helper.
 */
package com.cyrara.app.view.flight

import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import comparison.ComparisonUtils

class FlightPriceComparator : Comparator<FlightResultsItem> {
    override fun compare(flight0: FlightResultsItem, flight1: FlightResultsItem): Int {
        return ComparisonUtils.compare(
            flight0.totalPrice?.toDouble(),
            flight1.totalPrice?.toDouble()
        )
    }
}
