/*
 * Orders passenger booking items by ascending index. Items with equal indexes compare as equal, so
 * a stable sort keeps their order.
 */
package com.cyrara.app.view.flight.fragments

import com.cyrara.app.data.models.bodies.flight.PaxItemFlightBooking
import java.util.Comparator

class PaxComparator : Comparator<PaxItemFlightBooking> {
    override fun compare(p0: PaxItemFlightBooking, p1: PaxItemFlightBooking): Int {
        return compareValues(p0.index, p1.index)
    }
}
