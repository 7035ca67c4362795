/*
 * Models one itinerary option of a leg, with its times, stop data and flight segments.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Departure and arrival times are raw strings, while durations are plain Ints whose unit the class
 * does not fix. totalStop is read separately from stoppageLocations and is not computed from it,
 * so the two may disagree, and either list may be null.
 */
data class OptionsItem(

    @field:SerializedName("total_flight_time")
    val totalFlightTime: Int? = null,

    @field:SerializedName("arrival_time")
    val arrivalTime: String? = null,

    @field:SerializedName("stoppage_locations")
    val stoppageLocations: ArrayList<StoppageLocationsItem>? = null,

    @field:SerializedName("total_stop")
    val totalStop: Int? = null,

    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("total_layover_time")
    val totalLayoverTime: Int? = null,

    @field:SerializedName("departure_time")
    val departureTime: String? = null,

    @field:SerializedName("segments")
    val segments: ArrayList<SegmentsItem>? = null,

    ) : Serializable
