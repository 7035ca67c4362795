/*
 * Holds a hotel cancellation reply whose "result" key arrives as plain text in the
 * hotelCancelResult property.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HotelCancelResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val hotelCancelResult: String? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
