/*
 * A flight leg from origin to destination, with its plating carrier and options, whose times
 * getFlightTotals sums. The key is typed Any, so Gson accepts any JSON value there.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.flight.PlatingCarrier

import java.io.Serializable

data class FlightsItemBooking(
    @field:SerializedName("origin") val origin: String? = null,
    @field:SerializedName("destination") val destination: String? = null,
    @field:SerializedName("options") val options: List<OptionsItemBooking>? = null,
    @field:SerializedName("key") val key: Any? = null,
    @field:SerializedName("plating_carrier") val platingCarrier: PlatingCarrier? = null,
) : Serializable
