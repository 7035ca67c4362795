/*
 * Wraps a hotel booking details reply. Gson fills error, result and status from their JSON keys,
 * and any key missing from the body leaves its field null.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.my_bookings.HotelBookingDetailsResult

import java.io.Serializable

data class HotelBookingDetailsResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val result: HotelBookingDetailsResult? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
