/*
 * A single guest review as Gson reads it, with every field, including the rating, kept as a
 * nullable string.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import com.cyrara.app.utils.getRatingWord
import java.io.Serializable

data class HotelGuestReview(

    @SerializedName("date_submitted") val dateSubmitted: String? = null,
    @SerializedName("rating") val rating: String? = null,
    @SerializedName("reviewer_name") val reviewerName: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("travel_companion") val travelCompanion: String? = null,
    @SerializedName("trip_reason") val tripReason: String? = null,
    @SerializedName("verification_source") val verificationSource: String? = null

) : Serializable {

    val reviewerDisplayName get() = reviewerName
    /**
     * The number shown is the raw rating text, so a null rating prints "null/5". The word comes
     * from that text parsed to a float, with 0F used when the text is null or not numeric.
     */
    val formattedRating get() = "${rating}/5 ${getRatingWord(rating?.toFloatOrNull() ?: 0F)}"
}
