/*
 * Gson model of saved travelers: the "result" array is parsed into savedTravelers as
 * PaxItemFlightBooking entries, and it is null when the key is missing.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.flight.PaxItemFlightBooking

data class SavedTravelerResponse (
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val savedTravelers: List<PaxItemFlightBooking>? = null,
    @SerializedName("status")
    val status: Boolean? = null
)
