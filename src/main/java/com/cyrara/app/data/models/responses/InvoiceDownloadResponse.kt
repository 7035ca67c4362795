/*
 * Gson maps an invoice download reply's error, result and status keys onto nullable fields; here
 * result is a plain string.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InvoiceDownloadResponse(
        @SerializedName("error")
    val error: Error? = null,
        @SerializedName("result")
    val result: String? = null,
        @SerializedName("status")
    val status: Boolean? = null
) : Serializable
