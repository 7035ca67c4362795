/*
 * Holds one flight option within a booking: departure and arrival times, stop count, stoppage
 * locations, layover and flight totals, and its nested segments. Each value is parsed from
 * snake_case JSON keys.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.flight.StoppageLocationsItem
import java.io.Serializable

/**
 * The lists are mutable ArrayLists, and the integer totals keep whatever units the JSON sends.
 */
data class OptionsItemBooking(
    @SerializedName("total_flight_time") val totalFlightTime: Int? = null,
    @SerializedName("arrival_time") val arrivalTime: String? = null,
    @SerializedName("stoppage_locations") val stoppageLocations: ArrayList<StoppageLocationsItem>? = null,
    @SerializedName("total_stop") val totalStop: Int? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("total_layover_time") val totalLayoverTime: Int? = null,
    @SerializedName("departure_time") val departureTime: String? = null,
    @SerializedName("segments") val segments: ArrayList<SegmentsItemBooking>? = null,
) : Serializable
