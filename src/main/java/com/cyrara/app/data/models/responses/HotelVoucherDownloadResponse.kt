/*
 * Wraps a hotel voucher download reply. The order of the constructor fields does not matter to
 * Gson, which matches each key by its annotation.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.hotel.HotelVoucherDownloadResult

import java.io.Serializable

data class HotelVoucherDownloadResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val result: HotelVoucherDownloadResult? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
