/*
 * A station with its id, name and city; the JSON key station_name maps to stationName.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BusStation(
    val id: Int? = 0,
    @SerializedName("station_name")
    val stationName: String? = null,
    val city: String? = null
) : Serializable
