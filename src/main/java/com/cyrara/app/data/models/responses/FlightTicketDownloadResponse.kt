/*
 * Decodes a ticket download reply whose result key is a plain string rather than an object.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FlightTicketDownloadResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val result: String? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
