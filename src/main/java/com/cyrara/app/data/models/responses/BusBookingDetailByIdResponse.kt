/*
 * Gson maps a bus booking detail reply's "result" key onto busBookingDetailResult, alongside
 * "error" and "status". Every field is nullable, so callers must check each one before use.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.my_bookings.BusBookingDetailByIdResult

data class BusBookingDetailByIdResponse(
    @SerializedName("result")
    val busBookingDetailResult: BusBookingDetailByIdResult? = null,
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("status")
    val status: Boolean? = null
):java.io.Serializable
