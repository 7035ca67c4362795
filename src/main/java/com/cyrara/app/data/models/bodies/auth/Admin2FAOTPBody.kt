/*
 * Holds the admin two-factor login request; Gson writes each private field under its snake_case
 * @SerializedName key.
 */
package com.cyrara.app.data.models.bodies.auth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Callers give only the credentials, a nullable fcmToken and the otp, while deviceType and
 * loginType fall back to their defaults.
 */
data class Admin2FAOTPBody(
    @SerializedName("username") private val username: String,
    @SerializedName("password") private val password: String,
    @SerializedName("fcm_token") private val fcmToken: String?,
    @SerializedName("device_type") private val deviceType: String = "ANDROID",
    @SerializedName("login_type") private val loginType: String = "CU",
    @SerializedName("otp") private val otp: String
): Serializable
