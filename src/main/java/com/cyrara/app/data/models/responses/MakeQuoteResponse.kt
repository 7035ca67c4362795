/*
 * Gson maps a quote reply here. The result key is stored as a PtrQuoteResult in makeQuoteResult,
 * and every field defaults to null when its key is absent.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.booking.PtrQuoteResult
import java.io.Serializable

data class MakeQuoteResponse(
        @SerializedName("result")
        val makeQuoteResult: PtrQuoteResult? = null,
        @SerializedName("error")
        val error: Error? = null,
        @SerializedName("status")
        val status: Boolean? = null
) : Serializable
