/*
 * Gson fills this hotel-filter envelope from the result, error and status keys; field order here
 * does not affect that key mapping.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.hotel.HotelFilterResponseResult

data class DefaultHotelFilterResponse(

    @SerializedName("result")
    val result: HotelFilterResponseResult? = null,

    @SerializedName("error")
    val error: Error? = null,

    @SerializedName("status")
    val status: Boolean? = null
)
