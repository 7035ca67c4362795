/*
 * Gson maps a booking detail reply's "result" key onto bookingDetailByIdResult, alongside "error"
 * and "status". Each field defaults to null and can be null after parsing.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.my_bookings.BookingDetailByIdResult

data class BookingDetailByIdResponse(
    @SerializedName("result")
    val bookingDetailByIdResult: BookingDetailByIdResult? = null,
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("status")
    val status: Boolean? = null
):java.io.Serializable
