/*
 * Wraps a hotel payment details reply, mapping the JSON "result" key onto the
 * hotelPaymentDetailsData property. Error and status stay null when absent.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.payment.HotelPaymentDetailsData

import java.io.Serializable

data class HotelPaymentDetailsResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val hotelPaymentDetailsData: HotelPaymentDetailsData? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
