/*
 * Star rating from the response: a description and its value, both kept as nullable strings.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HotelStarRating(

    @SerializedName("rating_description") val ratingDescription: String? = null,
    @SerializedName("rating_value") val ratingValue: String? = null

) : Serializable
