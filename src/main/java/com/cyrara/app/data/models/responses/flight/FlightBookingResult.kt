/*
 * Gson model of a booking's identifiers and its payment state.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * bookingId and invoiceId have no defaults, so Kotlin code must supply both; the invoice key is
 * camel-case "invoiceId", unlike the snake-case keys beside it.
 */
data class FlightBookingResult(
    @SerializedName("booking_id")
    var bookingId: String,
    @SerializedName("invoiceId")
    var invoiceId: String,
    @SerializedName("payment")
    var payment: Payment? = null,
    @SerializedName("payment_status")
    var paymentStatus: Int? = null
) : Serializable
