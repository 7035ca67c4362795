/*
 * Holds one trip-add record read by Gson, with its list of ancillaries decoded into
 * TripAddAncillaryData items.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keys missing from the JSON keep their null defaults; bookingID, flightBooking and invoice arrive
 * as plain strings rather than nested objects.
 */
data class BookingTripAddData(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("booking_id")
    val bookingID: String? = null,

    @SerializedName("total_price")
    val totalPrice: String? = null,

    @SerializedName("commission")
    val commission: String? = null,

    @SerializedName("flight_booking")
    val flightBooking: String? = null,

    @SerializedName("invoice")
    val invoice: String? = null,

    @SerializedName("ancillaries")
    val tripAddAncillaryData: List<TripAddAncillaryData>? = null
) : Serializable
