/*
 * Gson model of a password-reset reply with an optional error, a status flag and a string
 * "result"; each is null when its key is absent.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PasswordResetResponse (
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val result: String? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
