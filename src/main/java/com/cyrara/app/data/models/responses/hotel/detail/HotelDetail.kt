/*
 * Holds one hotel's detail as Gson parses it: the search parameters and ids behind it, its content
 * and its room availability. Each field is null when absent, and the var fields can be replaced
 * after parsing.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import java.io.Serializable

data class HotelDetail(
    @SerializedName("search_params")
    var searchParams: HotelSearchBody? = null,

    @SerializedName("hotel_id") val hotelId: Int? = null,
    @SerializedName("search_id") var searchId: Int? = null,
    @SerializedName("source") var source: Int? = null,

    val content: HotelDetailContent? = null,
    var availability: AvailableRooms? = null

) : Serializable
