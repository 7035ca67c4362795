/*
 * Receives a currency-conversion reply from JSON through Gson; the result key fills result, and
 * any key absent from the payload stays null.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.flight.CurrencyConversionResult
import java.io.Serializable

data class CurrencyConversionResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val result: CurrencyConversionResult? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
