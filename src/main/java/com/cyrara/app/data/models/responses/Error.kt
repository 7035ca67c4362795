/*
 * Carries the code and message of a failed call, both nullable strings.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("message")
    val message: String? = null
) : java.io.Serializable
