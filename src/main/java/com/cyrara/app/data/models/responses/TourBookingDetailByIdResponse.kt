/*
 * Carries the detail of one tour booking, read from "result" into tourBookingDetailResult, with
 * error and status; every field is null unless supplied.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.my_bookings.TourBookingDetailByIdResult
import java.io.Serializable

data class TourBookingDetailByIdResponse(
    @SerializedName("result")
    val tourBookingDetailResult: TourBookingDetailByIdResult? = null,
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
