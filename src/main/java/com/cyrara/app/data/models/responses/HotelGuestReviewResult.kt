/*
 * Holds one page of guest reviews. The "results" JSON key fills hotelGuestReviewResult beside
 * meta, and both are var, so callers can replace them after parsing.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.flight.Meta
import com.cyrara.app.data.models.responses.hotel.detail.HotelGuestReview

import java.io.Serializable

data class HotelGuestReviewResult(
    @SerializedName("meta")
    var meta: Meta? = null,

    @SerializedName("results")
    var hotelGuestReviewResult : ArrayList<HotelGuestReview>? = null,

    ) : Serializable
