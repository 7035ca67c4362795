/*
 * Wraps the reply to a hotel booking request. Every field defaults to null, so Gson leaves absent
 * keys unset instead of failing.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.hotel.detail.HotelBookingResult

import java.io.Serializable

data class HotelBookingResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val result: HotelBookingResult? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
