/*
 * Exposes only the Airport list read from the JSON "result" field, while error and the status that
 * defaults to false are private.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.flight.Airport
import java.util.ArrayList

data class AirportResponse(
    @SerializedName("result")
    val result: ArrayList<Airport>? = null,
    private val error: Error? = null,
    private val status: Boolean? = false,
)
