/*
 * Holds one hotel's detail result alongside error and status; unlike several sibling responses
 * here, it does not implement Serializable.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.hotel.detail.SingleHotelResult

data class SingleHotelResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val result: SingleHotelResult? = null,
    @SerializedName("status")
    val status: Boolean? = null
)
