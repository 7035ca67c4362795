/*
 * Receives the flight price check reply; Gson fills result, error and status by their JSON keys,
 * and unset keys remain null.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.flight.FlightCheckPriceResult
import java.io.Serializable

data class FlightCheckPriceResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val result: FlightCheckPriceResult? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
