/*
 * Gson maps a booking list search reply here. The result object parses into a BookingListResult
 * held as bookingListResult, next to nullable error and status fields.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.booking.BookingListResult
import java.io.Serializable

data class MyBookingListSearchResponse(
        @SerializedName("result")
        val bookingListResult: BookingListResult? = null,
        @SerializedName("error")
        val error: Error? = null,
        @SerializedName("status")
        val status: Boolean? = null
) : Serializable
