/*
 * Wraps a hotel detail reply. Unlike the other responses here, it does not implement Serializable,
 * so Java serialization rejects it.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.hotel.detail.HotelDetail

data class HotelDetailResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val result: HotelDetail? = null,
    @SerializedName("status")
    val status: Boolean? = null
)
