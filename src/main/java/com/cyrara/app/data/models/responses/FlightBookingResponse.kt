/*
 * Decodes a flight booking reply: Gson places the result object in flightBookingResult; error and
 * status stay null when the server omits them.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import java.io.Serializable

data class FlightBookingResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val flightBookingResult: FlightBookingResult? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
