/*
 * Holds the same JSON request fields as RewardCouponSendOtpBody plus an otp string, with each
 * @SerializedName giving Gson its key. All properties are nullable and default to null, so callers
 * fill only the named arguments they have.
 */
package com.cyrara.app.data.models.bodies.flight

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implements java.io.Serializable, so an instance can go through Java serialization, for example
 * into an Android Bundle.
 */
data class RewardCouponVerifyOtpBody (
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("flight_type")
    val flightType: String? = null,
    @SerializedName("plating_carrier")
    val platingCarrier: String? = null,
    @SerializedName("hotel_id")
    val hotelId: String? = null,
    @SerializedName("search_id")
    val searchId: String? = null,
    @SerializedName("otp")
    val otp: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("phone_code")
    val phoneCode: Int? = null,
    @SerializedName("platform_type")
    val platformType: String? = null,
    @SerializedName("product_price")
    val productPrice: String? = null,
    @SerializedName("product_type")
    val productType: String? = null,
    @SerializedName("region")
    val region: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("voucher")
    val voucher: String? = null
): Serializable
