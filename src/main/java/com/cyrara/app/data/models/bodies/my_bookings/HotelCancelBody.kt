/*
 * Holds a booking id, a whole-number refund amount and a source string, all optional; unlike most
 * bodies here it does not implement Serializable.
 */
package com.cyrara.app.data.models.bodies.my_bookings

import com.google.gson.annotations.SerializedName

data class HotelCancelBody(
    @SerializedName("booking_id")
    private var bookingId: String? = null,
    @SerializedName("refund_amount")
    private var refundAmount: Int? = null,
    @SerializedName("source")
    private var source: String? = null
)
