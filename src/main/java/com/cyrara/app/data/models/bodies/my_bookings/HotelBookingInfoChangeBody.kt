/*
 * Holds a booking id, guest first name, last name and remarks, each nullable and defaulting to
 * null, so any subset can be passed by name.
 */
package com.cyrara.app.data.models.bodies.my_bookings

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HotelBookingInfoChangeBody(
    @SerializedName("booking_id")
    private var bookingId: String? = null,
    @SerializedName("first_name")
    private var firstName: String? = null,
    @SerializedName("last_name")
    private var lastName: String? = null,
    @SerializedName("remarks")
    private var remarks: String? = null
): Serializable
