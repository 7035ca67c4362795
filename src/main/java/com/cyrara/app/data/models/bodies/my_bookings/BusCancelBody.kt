/*
 * Carries one nullable booking id, serialized as booking_id and defaulting to null.
 */
package com.cyrara.app.data.models.bodies.my_bookings

import com.google.gson.annotations.SerializedName

data class BusCancelBody(
    @SerializedName("booking_id")
    private var bookingId: String? = null
)
