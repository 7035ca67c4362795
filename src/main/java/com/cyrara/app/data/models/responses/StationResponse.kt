/*
 * Wraps the list of bus stations from "result"; busStation defaults to an empty ArrayList, while
 * error and status default to null.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.bus.BusStation
import java.io.Serializable

data class StationResponse(
    @SerializedName("result")
    val busStation: ArrayList<BusStation> = arrayListOf(),
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
