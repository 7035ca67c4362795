/*
 * Gson model of a quote reply: the JSON "result" object is parsed into ptrServiceResult, next to
 * an optional error and a nullable status flag.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.booking.PtrQuoteResult
import java.io.Serializable

data class PtrServiceResponse (
    @SerializedName("result")
    val ptrServiceResult: PtrQuoteResult? = null,
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
