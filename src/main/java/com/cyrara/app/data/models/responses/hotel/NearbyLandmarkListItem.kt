/*
 * Holds one landmark near a hotel, with its distance in whole meters, mapped by Gson from
 * snake_case keys including hotel_source_id.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName

data class NearbyLandmarkListItem(
    @SerializedName("interest_point_name")
    val interestPointName: String? = null,
    @SerializedName("distance_in_meter")
    val distanceInMeter: Int? = null,
    @SerializedName("hotel_source_id")
    val hotelSourceId: Int? = null,
    @SerializedName("id")
    val id: Int? = null
)
