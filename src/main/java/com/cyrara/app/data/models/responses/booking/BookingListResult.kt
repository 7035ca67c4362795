/*
 * Gson model of a booking-list response: optional meta block plus the "results" array, either
 * possibly null.
 */
package com.cyrara.app.data.models.responses.booking

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.flight.Meta
import java.io.Serializable

data class BookingListResult(
    @SerializedName("meta")
    val meta: Meta?,
    @SerializedName("results")
    val bookingListResultItem: ArrayList<BookingListResultItem>?
) : Serializable
