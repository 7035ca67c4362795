/*
 * A named route from one BusStation to another, with distance, description, status and source.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BusRoute(
    val id: Int? = 0,
    @SerializedName("to_station")
    val toStation: BusStation? = null,
    @SerializedName("from_station")
    val fromStation: BusStation? = null,
    val name: String? = null,
    @SerializedName("source_route_id")
    val sourceRouteID: String? = null,
    @SerializedName("distance_in_km")
    val distanceInKM: String? = null,
    val descriptions: String? = null,
    val status: Boolean? = null,
    val source: String? = null
) : Serializable
