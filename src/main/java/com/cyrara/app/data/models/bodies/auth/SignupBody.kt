/*
 * Holds signup credentials and contact details; only phoneCode is renamed, so the other fields
 * serialize under their own names.
 */
package com.cyrara.app.data.models.bodies.auth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * phoneCode is the only nullable and mutable field, and platform_type defaults to ANDROID.
 */
data class SignupBody(
    private val email: String,
    private val password: String,
    private val phone: String,
    @SerializedName("phone_code")
    private var phoneCode: String?,
    private val platform_type: String="ANDROID"
): Serializable
