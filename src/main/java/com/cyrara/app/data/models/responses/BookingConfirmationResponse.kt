/*
 * Gson fills this booking confirmation reply from its "error", "result" and "status" keys. Unlike
 * the other replies here, status is non-null and defaults to false.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.payment.BookingConfirmationResult

data class BookingConfirmationResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val bookingConfirmationResult: BookingConfirmationResult? = null,
    @SerializedName("status")
    val status: Boolean = false
):java.io.Serializable
