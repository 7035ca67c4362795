/*
 * Describes one booked room: a nullable guest list paired with its rate_key string.
 */
package com.cyrara.app.data.models.bodies.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BookingRoomItem(
    @SerializedName("paxes")
    val paxes: List<HotelPax>?,
    @SerializedName("rate_key")
    val rateKey: String?
):Serializable
