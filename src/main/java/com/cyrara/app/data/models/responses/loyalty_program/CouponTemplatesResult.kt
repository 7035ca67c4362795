package com.cyrara.app.data.models.responses.loyalty_program

import com.cyrara.app.data.models.responses.user_profile.Tier
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A coupon the user can redeem points for. */
data class CouponTemplatesResult(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("display_name")
    val displayName: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("priority")
    val priority: Int? = null,
    @SerializedName("point_amount")
    val pointAmount: String? = null,
    @SerializedName("discount_amount")
    val discountAmount: Int = 0,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("is_all_in")
    val isAllIn: Boolean? = null,
    @SerializedName("is_redeemable")
    val isRedeemable: Boolean? = null,
    @SerializedName("minimum_tier")
    val minimumTier: Tier? = null
) : Serializable {
    /** The points the coupon needs, as a whole number (0 when absent or not a number). */
    val pointAmountInt: Int
        get() = pointAmount?.toDoubleOrNull()?.toInt() ?: 0
}
