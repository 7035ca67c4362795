/*
 * Maps the account JSON through Gson and keeps the generated data-class equals, hashCode and copy
 * over its seven constructor properties.
 */
package com.cyrara.app.data.models.responses.user_profile

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.flight.PaxItem
import com.cyrara.app.utils.getRegionDialCode

data class UserAccountResult(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("phone")
    val phoneNumber: String? = null,
    @SerializedName("phone_code")
    val phoneCode: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("primary_traveller")
    var primaryTraveler: PaxItem? = null,
    @SerializedName("is_email_verified")
    val isEmailVerified: Boolean? = null,
    @SerializedName("user_reward_point")
    val userRewardPoint: UserRewardPoint? = null
) : java.io.Serializable {
    /**
     * Recomputed on each read, it takes phoneCode or, when that is null, getRegionDialCode(), then
     * strips every "+". For example, "+1" gives "1".
     */
    val phoneCodeDigits: String
        get() = (phoneCode ?: getRegionDialCode()).replace("+", "")
}
