/*
 * Gson model of one flight segment whose JSON keys all begin with "@", each matched exactly by its
 * annotation.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Times, durations, terminals, origin and destination all stay raw strings with no parsing, so
 * callers must convert departureTime, arrivalTime, travelTime and flightTime themselves; any key
 * missing from the JSON leaves its field null.
 */
data class FlightDetailsItem(
    @SerializedName("@Key") val key: String? = null,
    @SerializedName("@DestinationTerminal") val destinationTerminal: String? = null,
    @SerializedName("@Origin") val origin: String? = null,
    @SerializedName("@DepartureTime") val departureTime: String? = null,
    @SerializedName("@TravelTime") val travelTime: String? = null,
    @SerializedName("@ArrivalTime") val arrivalTime: String? = null,
    @SerializedName("@Destination") val destination: String? = null,
    @SerializedName("@Equipment") val equipment: String? = null,
    @SerializedName("@OriginTerminal") val originTerminal: String? = null,
    @SerializedName("@FlightTime") val flightTime: String? = null
) : Serializable
