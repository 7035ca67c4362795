/*
 * Holds the fields Gson reads from a successful login reply. It is Serializable, so it can be
 * passed around as a whole object.
 */
package com.cyrara.app.data.models.responses.auth

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so a key missing from the JSON leaves its field null, or
 * "ANDROID" for deviceType.
 */
data class LoginResponse(@SerializedName("expiry") val expiry: String? = null,
                         @SerializedName("user") val user: User? = null,
                         @SerializedName("token") val token: String? = null,
                         @SerializedName("fcm_token") val fcmToken:String? = null,
                         @SerializedName("jwt_token") val jwtToken:String?=null,
                         @SerializedName("device_type") val deviceType: String = "ANDROID"
): Serializable
