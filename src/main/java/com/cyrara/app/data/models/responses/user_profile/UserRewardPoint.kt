/*
 * Holds a user's earned, pending and usable reward points together with a nested Tier, all parsed
 * by Gson through @SerializedName. Only tier is public, and the other seven vars are private. The
 * equals and hashCode cover all eight fields and rely on Tier's own overrides.
 */
package com.cyrara.app.data.models.responses.user_profile

import com.google.gson.annotations.SerializedName

data class UserRewardPoint(
    @SerializedName("created_at")
    private var createdAt: String? = null,
    @SerializedName("earned_point")
    private var earnedPoint: Int? = null,
    @SerializedName("id")
    private var id: String? = null,
    @SerializedName("pending_point")
    private var pendingPoint: Int? = null,
    @SerializedName("tier")
    var tier: Tier? = null,
    @SerializedName("updated_at")
    private var updatedAt: String? = null,
    @SerializedName("usable_point")
    private var usablePoint: Int? = null,
    @SerializedName("user_id")
    private var userId: String? = null,
) : java.io.Serializable {
    /**
     * Tier's hash is fifth in the chain, so it is multiplied by 31^3 as the last three fields are
     * folded in. A null tier contributes 0.
     */
    override fun hashCode(): Int {
        var result = createdAt?.hashCode() ?: 0
        result = 31 * result + (earnedPoint?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (pendingPoint?.hashCode() ?: 0)
        result = 31 * result + (tier?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (usablePoint?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserRewardPoint) return false

        if (createdAt != other.createdAt) return false
        if (earnedPoint != other.earnedPoint) return false
        if (id != other.id) return false
        if (pendingPoint != other.pendingPoint) return false
        // Uses Tier.equals, so two reward records whose distinct Tier objects hold the same eleven
        // fields still compare equal.
        if (tier != other.tier) return false
        if (updatedAt != other.updatedAt) return false
        if (usablePoint != other.usablePoint) return false
        if (userId != other.userId) return false

        return true
    }
}
