package com.cyrara.app.data.models.responses.loyalty_program

import com.cyrara.app.data.models.responses.user_profile.Tier
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The user's loyalty balance and tier. */
data class LoyaltyBalanceCheckResult(
    @SerializedName("usable_point")
    val usablePoint: Int? = null,
    @SerializedName("earned_point")
    val earnedPoint: Int? = null,
    @SerializedName("pending_point")
    val pendingPoint: Int? = null,
    @SerializedName("tier")
    val tier: Tier? = null
) : Serializable
