/*
 * Holds the username, password and push token sent at login, with device and login type filled
 * from fixed constants unless a caller passes others.
 */
package com.cyrara.app.data.models.bodies.login

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LoginBody(
    private val password: String,
    private val username: String,
    @SerializedName("fcm_token")
    private val fcmToken: String,
    private val device_type: String = DeVICE_TYPE,
    private val login_type: String = LOGIN_TYPE
) : Serializable {
    /**
     * These defaults apply to any instance built without explicit values.
     */
    companion object { private const val DeVICE_TYPE = "ANDROID"; private const val LOGIN_TYPE = "CU" }
}
