/*
 * Gson model of a status reply that stores a string "result" as ptrStatusResult; status starts
 * false, so a missing key reads as false.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PtrStatusResponse (
    @SerializedName("result")
    val ptrStatusResult: String? = null,

    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("status")
    val status: Boolean? = false
) : Serializable
