/*
 * Holds a booked tour availability with its passenger counts and parent availability, and
 * countPassengers adds up those counts.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TourAvailability(
    @SerializedName("parent_availability")
    val parentAvailability: ParentAvailability? = null,

    val adult: Int? = 0,

    val child: Int? = 0,

    private val infant: Int? = 0,

    private val quantity: Int? = 0,
) : Serializable {
    // Counts come from this instance; tourInfo is not read.
    fun countPassengers(tourInfo: TourAvailability): Int {
        // Sums adult, child and infant and skips any that are null; quantity is not added, so
        // adult 2, child null and infant 1 give 3.
        var passengers = 0
        if (adult != null) passengers += adult
        if (child != null) passengers += child
        if (infant != null) passengers += infant
        return passengers
    }
}
