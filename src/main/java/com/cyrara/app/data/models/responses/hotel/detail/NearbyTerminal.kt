/*
 * Holds one terminal near a hotel, read by Gson from the snake_case JSON keys; every field is
 * nullable and stays null when its key is missing.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NearbyTerminal(
    @SerializedName("distance_in_meter") var distanceInMeter: Int? = null,
    @SerializedName("hotel_source") var hotelSource: Int? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("terminal_name") var terminalName: String? = null,
    @SerializedName("terminal_type") var terminalType: Int? = null
) : Serializable
