/*
 * Carries a social sign-in token with optional contact details; every field is nullable and has a
 * default, so a no-argument instance is valid.
 */
package com.cyrara.app.data.models.bodies.auth

import com.google.gson.annotations.SerializedName
import com.cyrara.app.utils.getRegionDialCode

import java.io.Serializable

/**
 * When phoneCode is omitted, getRegionDialCode() runs at each construction; token, phone and email
 * default to empty strings, not null.
 */
data class SocialAuthBody(
    private var token: String? = "",
    private var phone: String? = "",
    @SerializedName("phone_code")
    private var phoneCode: String? = getRegionDialCode(),
    private var email: String? = "",
    @SerializedName("fcm_token")
    private var fcmToken: String? = null,
    @SerializedName("device_type")
    private var deviceType: String? = "ANDROID",
) : Serializable
