/*
 * Star rating from the response. ratingDescription is typed Any?, so Gson fills it with whatever
 * JSON shape arrives.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HotelStarRating(
    @SerializedName("rating_value")
    val ratingValue: String? = null,

    @SerializedName("rating_description")
    private val ratingDescription: Any? = null
) : Serializable
