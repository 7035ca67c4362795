/*
 * Holds the parsed reply to a hotel booking change; Gson fills error, the plain-text result and
 * status from their JSON keys.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HotelBookingChangeResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val result: String? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
