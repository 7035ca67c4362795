/*
 * Models the account record returned after signup as a Gson-mapped, Java-serializable value with
 * every field nullable; snake_case JSON keys are bound through SerializedName and the rest by
 * property name.
 */
package com.cyrara.app.data.models.responses.auth

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only isEmailVerified is public, so other code can read just that flag directly; the rest surface
 * only through toString, equals or copy. Java serialization also needs the GroupsItem and
 * PrimaryTraveller values to be serializable.
 */
data class SignupResponse(
    private val id: String? = null,
    @SerializedName("date_joined")
    private val dateJoined: String? = null,
    @SerializedName("last_login")
    private val lastLogin: String? = null,
    private val email: String? = null,
    private val phone: String? = null,
    private val groups: List<GroupsItem>? = null,
    @SerializedName("is_customer")
    private val isCustomer: Boolean? = null,
    @SerializedName("is_admin")
    private val isAdmin: Boolean? = null,
    @SerializedName("is_hotel_admin")
    private val isHotelAdmin: Boolean? = null,
    @SerializedName("is_tour_admin")
    private val isTourAdmin: Boolean? = null,
    @SerializedName("is_b2e_customer")
    private val isB2ECustomer: Boolean? = null,
    @SerializedName("primary_traveller")
    private val primaryTraveller: PrimaryTraveller? = null,
    @SerializedName("account_info")
    private val accountInfo: String? = null,
    @SerializedName("is_email_verified")
    val isEmailVerified: Boolean? = false,
    @SerializedName("is_phone_verified")
    private val isPhoneVerified: Boolean? = null,
    private val status: String? = null,
    @SerializedName("otp_send")
    private val otpSend: Boolean? = null,
) : Serializable
