/*
 * Gson model with the same shape as SavedTravelerResponse, except that "result" entries are parsed
 * into PaxItem from the flight responses package.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.flight.PaxItem

data class SavedTravelerResponseProfile (
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val savedTravelers: List<PaxItem>? = null,
    @SerializedName("status")
    val status: Boolean? = null
)
