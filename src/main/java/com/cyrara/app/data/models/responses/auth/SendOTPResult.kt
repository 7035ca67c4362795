/*
 * Reads the otp_send flag, stored as otpStatus, from an OTP-send reply.
 */
package com.cyrara.app.data.models.responses.auth

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SendOTPResult(@SerializedName("otp_send") val otpStatus:Boolean?=null):Serializable {
}
