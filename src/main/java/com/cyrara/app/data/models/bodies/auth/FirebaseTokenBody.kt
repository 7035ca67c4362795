/*
 * Describes a push-token change request that pairs the previous and new tokens with a device type.
 */
package com.cyrara.app.data.models.bodies.auth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both tokens are mutable and default to null, so an empty instance can be filled in later.
 */
data class FirebaseTokenBody(
    @SerializedName("previous_token")
    var previousToken: String? = null,
    @SerializedName("new_token")
    var newToken: String? = null,
    @SerializedName("device_type")
    private var deviceType: String = "ANDROID"
): Serializable
