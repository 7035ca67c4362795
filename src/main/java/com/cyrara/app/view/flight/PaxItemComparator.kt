/*
 * Orders passenger booking entries by their index field, with the shared comparison helper doing
 * the actual comparison.
 */
package com.cyrara.app.view.flight

import com.cyrara.app.data.models.bodies.flight.PaxItemFlightBooking
import comparison.ComparisonUtils

class PaxItemComparator : Comparator<PaxItemFlightBooking> {
    override fun compare(o1: PaxItemFlightBooking, o2: PaxItemFlightBooking): Int {
        return ComparisonUtils.compare(o1.index, o2.index)
    }
}
