/*
 * Holds a reply carrying an OTP send result under "result", plus an error and a status flag, each
 * null when absent.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.auth.SendOTPResult
import java.io.Serializable

data class SendOTPResponse(
    @SerializedName("result")
    val sendOTPResult: SendOTPResult? = null,
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
