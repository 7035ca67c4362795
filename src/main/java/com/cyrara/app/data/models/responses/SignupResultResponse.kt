/*
 * Carries a signup reply: the SignupResponse from the "result" key, an error and a status flag,
 * each null when the key is missing.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.auth.SignupResponse
import java.io.Serializable

data class SignupResultResponse(
    @SerializedName("result")
    val signupResponse: SignupResponse? = null,
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
