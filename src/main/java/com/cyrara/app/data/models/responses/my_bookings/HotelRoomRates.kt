/*
 * Groups the HotelRates options under one room's code and name, read from the "code", "name" and
 * "rates" keys.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HotelRoomRates(
    @SerializedName("code") val code: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("rates") val rates: List<HotelRates>? = null
) : Serializable
