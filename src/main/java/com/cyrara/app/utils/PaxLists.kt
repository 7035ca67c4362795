package com.cyrara.app.utils

import com.cyrara.app.data.models.bodies.flight.PaxItemFlightBooking

/** A copy of the list with pax appended, or put at index when it is not only added to the list. */
fun paxListWithPaxAdded(
    list: ArrayList<PaxItemFlightBooking>,
    index: Int,
    pax: PaxItemFlightBooking,
    addToListOnly: Boolean
): ArrayList<PaxItemFlightBooking> {
    val result = ArrayList(list)
    if (addToListOnly) result.add(pax) else result.add(index, pax)
    return result
}
