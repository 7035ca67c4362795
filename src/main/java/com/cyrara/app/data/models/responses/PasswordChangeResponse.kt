/*
 * Gson model of a password-change reply whose "result" is a plain string, next to an optional
 * error and a nullable status.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PasswordChangeResponse (
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val result: String? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
