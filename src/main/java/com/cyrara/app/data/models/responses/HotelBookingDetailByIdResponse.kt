/*
 * Holds the parsed reply carrying one hotel booking's detail. The JSON key "result" fills the
 * property hotelBookingDetailResult, so renaming the property leaves the mapping intact.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.my_bookings.HotelBookingDetailByIdResult

import java.io.Serializable

data class HotelBookingDetailByIdResponse(
    @SerializedName("result")
    val hotelBookingDetailResult: HotelBookingDetailByIdResult? = null,
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
