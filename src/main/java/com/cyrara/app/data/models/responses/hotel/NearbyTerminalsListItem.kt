/*
 * Holds one terminal list entry whose type arrives as a numeric id, with the distance in whole
 * meters, read by Gson from snake_case keys.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName

data class NearbyTerminalsListItem(
    @SerializedName("terminal_name")
    val terminalName: String? = null,
    @SerializedName("distance_in_meter")
    val distanceInMeter: Int? = null,
    @SerializedName("hotel_source_id")
    val hotelSourceId: Int? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("terminal_type_id")
    val terminalTypeId: Int? = null
)
