/*
 * Carries a user's name, gender, status and account flags as Gson maps them from JSON; each field
 * is nullable and defaults to null.
 */
package com.cyrara.app.data.models.responses.auth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The Boolean flags are nullable, so null means the key was absent rather than false.
 */
data class AccountInfo(
    @SerializedName("is_default_pass_changed")
    val isDefaultPassChanged: Boolean? = null,

    @SerializedName("is_customer")
    val isCustomer: Boolean? = null,

    @SerializedName("first_name")
    val firstName: String? = null,

    @SerializedName("last_name")
    val lastName: String? = null,

    @SerializedName("gender")
    val gender: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("is_email_verified")
    val isEmailVerified: Boolean? = null,

    @SerializedName("is_phone_verified")
    val isPhoneVerified: Boolean? = null,
) : Serializable
