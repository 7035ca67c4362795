/*
 * Wraps a login reply under two optional keys: OTP for a two-factor challenge and Result for the
 * finished login.
 */
package com.cyrara.app.data.models.responses.auth

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoginResponseType(@SerializedName("OTP")
                            val otp2FALogin: Otp2FALogin? = null,
                            @SerializedName("Result") val userLoginResponse: LoginResponse? = null): Serializable{

}
