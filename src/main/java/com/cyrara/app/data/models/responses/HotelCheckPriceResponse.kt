/*
 * Wraps a hotel price check reply. Since error, result and status are all nullable, callers must
 * null-check each one before use.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.hotel.detail.HotelCheckPriceResult

import java.io.Serializable

data class HotelCheckPriceResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val result: HotelCheckPriceResult? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
