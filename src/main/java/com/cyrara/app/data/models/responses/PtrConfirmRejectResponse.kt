/*
 * Gson model of a confirm-or-reject reply; the JSON "result" string is stored in
 * ptrConfirmRejectResult, next to an optional error and a status.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PtrConfirmRejectResponse (
    @SerializedName("result")
    val ptrConfirmRejectResult: String? = null,

    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
