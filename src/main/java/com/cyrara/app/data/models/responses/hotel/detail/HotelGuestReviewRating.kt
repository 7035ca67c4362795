/*
 * Category scores and a review count for a hotel's guest ratings, each nullable, plus an overall
 * score formatted for display.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import com.cyrara.app.utils.getRatingWord
import java.io.Serializable

data class HotelGuestReviewRating(

    private val id: Int? = null,
    @SerializedName("cleanliness") val cleanliness: Float? = null,
    @SerializedName("comfort") val comfort: Float? = null,
    @SerializedName("condition") val condition: Float? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("neighborhood") val neighborhood: Float? = null,
    @SerializedName("overall") val overall: Float? = null,
    @SerializedName("service") val service: Float? = null

) : Serializable {

    /**
     * A null overall prints as "0" and gets the word for 0F. For example, overall 4.5 gives "4.5/5
     * " followed by getRatingWord(4.5F).
     */
    val formattedOverall get() = "${overall ?: 0}/5 ${getRatingWord(overall?.toFloat() ?: 0F)}"
}
