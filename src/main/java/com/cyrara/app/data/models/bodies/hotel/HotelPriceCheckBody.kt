/*
 * Holds the hotel, rooms, search and source to price-check. currency and region have no
 * SerializedName, so Gson uses the property names as their keys.
 */
package com.cyrara.app.data.models.bodies.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HotelPriceCheckBody(
    @SerializedName("hotel_id") var hotelId: Int,
    @SerializedName("rooms") var rooms: List<BookingRoomItem>,
    @SerializedName("search_id") var searchId: Int,
    @SerializedName("source") var source: Int,
    var currency: String?,
    var region: String?
) : Serializable
