/*
 * Maps an OTP code reply. Here result is a bare nullable Boolean, stored in otpCodeResult, rather
 * than an object.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OTPCodeResponse(
    @SerializedName("result")
    val otpCodeResult: Boolean? = null,
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
