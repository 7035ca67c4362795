package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.flight.Meta
import java.io.Serializable
import java.util.ArrayList

/**
 * JSON key "results" maps to allHotelWishlistResultData; the list may be null.
 */
data class AllHotelWishlistResult(
    @SerializedName("meta")
    val meta: Meta? = null,

    @SerializedName("results")
    val allHotelWishlistResultData: ArrayList<AllHotelWishlistResultsData>? = null,

): Serializable
