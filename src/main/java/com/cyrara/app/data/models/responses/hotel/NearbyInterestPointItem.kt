/*
 * Holds one point of interest near a hotel, with its distance in whole meters, as Gson reads it
 * from snake_case JSON keys.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null, so a key absent from the JSON leaves its field null.
 */
data class NearbyInterestPointItem(
    @SerializedName("interest_point_name")
    val interestPointName: String? = null,
    @SerializedName("distance_in_meter")
    val distanceInMeter: Int? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("hotel_source")
    val hotelSource: Int? = null
) : Serializable
