/*
 * Describes the one-time-password challenge that is nested under the OTP key of LoginResponseType
 * when a login needs a second step.
 */
package com.cyrara.app.data.models.responses.auth

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All fields default to null, so any key absent from the JSON simply reads as null.
 */
data class Otp2FALogin(@SerializedName("otp_channel") val otpChannel: String? = null,
                       @SerializedName("otp_sent") val otpSent: Boolean? = null,
                       @SerializedName("otp_expiry") val otpExpiry: Int? = null,
                       @SerializedName("email") val email: String? = null,
                       @SerializedName("phone") val phone: String? = null): Serializable{
}
