/*
 * Holds the flight payment details reply, mapping the result object to flightPaymentDetailsData;
 * callers must handle null on every field since none is required.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.payment.FlightPaymentDetailsData
import java.io.Serializable

data class FlightPaymentDetailsResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val flightPaymentDetailsData: FlightPaymentDetailsData? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
