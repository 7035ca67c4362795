/*
 * Nested content of a relative search hotel: star rating, accommodation type, a single ImagesItem
 * and the hotel name read from the "name" key.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HotelRelativeSearchDataContent(
    @SerializedName("hotel_star_rating")
    private val hotelStarRating: HotelStarRating? = null,

    @SerializedName("accommodation_type")
    private val accommodationType: String? = null,

    @SerializedName("images")
    val images: ImagesItem? = null,

    @SerializedName("name")
    val hotelName: String? = null
) : Serializable
