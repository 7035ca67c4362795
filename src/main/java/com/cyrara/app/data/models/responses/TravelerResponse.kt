/*
 * Holds one traveler entry, a PaxItem read from "result" into paxItem, along with error and status
 * fields.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.flight.PaxItem

data class TravelerResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val paxItem: PaxItem? = null,
    @SerializedName("status")
    val status: Boolean? = null
)
