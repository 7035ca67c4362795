/*
 * Wraps one OTP code, which Gson serializes under the key otp_code.
 */
package com.cyrara.app.data.models.bodies.auth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OTPCodeBody(

    @SerializedName("otp_code")
    private val otpCode: String
) : Serializable
