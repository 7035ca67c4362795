/*
 * Holds one terminal near a hotel as Gson parses it, with a Float distance that can keep
 * fractional meters.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName

/**
 * terminalType and hotelSource are Any?, so Gson fills them with whatever JSON shape arrives, such
 * as a map, a string or a Double.
 */
data class NearbyTerminalItem(
    @SerializedName("terminal_type")
    val terminalType: Any? = null,
    @SerializedName("terminal_name")
    val terminalName: String? = null,
    @SerializedName("distance_in_meter")
    val distanceInMeter: Float? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("hotel_source")
    val hotelSource: Any? = null
)
