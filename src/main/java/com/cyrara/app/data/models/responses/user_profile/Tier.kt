/*
 * Describes a tier as Gson reads it, with each @SerializedName mapping a snake_case JSON key onto
 * a camelCase property. All eleven properties are nullable vars that default to null, so a missing
 * key leaves null. Only displayName, logoUrl, name, ratio and upperLimit are public. The
 * written-out equals and hashCode treat two tiers as equal only when every one of the eleven
 * fields matches.
 */
package com.cyrara.app.data.models.responses.user_profile

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Tier(
    @SerializedName("created_at")
    private var createdAt: String? = null,
    @SerializedName("currency")
    private var currency: String? = null,
    @SerializedName("display_name")
    var displayName: String? = null,
    @SerializedName("id")
    private var id: Int? = null,
    @SerializedName("logo_url")
    var logoUrl: String? = null,
    @SerializedName("lower_limit")
    private var lowerLimit: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("ratio")
    var ratio: String? = null,
    @SerializedName("tier_bonus")
    private var tierBonus: String? = null,
    @SerializedName("updated_at")
    private var updatedAt: String? = null,
    @SerializedName("upper_limit")
    var upperLimit: Int? = null
) : Serializable {
    /**
     * Because every field is a var, this hash changes whenever a field is reassigned. A Tier that
     * is mutated while stored in a HashSet, or used as a HashMap key, can no longer be found
     * there.
     */
    override fun hashCode(): Int {
        var result = createdAt?.hashCode() ?: 0
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (logoUrl?.hashCode() ?: 0)
        result = 31 * result + (lowerLimit?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (ratio?.hashCode() ?: 0)
        result = 31 * result + (tierBonus?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (upperLimit?.hashCode() ?: 0)
        return result
    }

    /**
     * The identity check returns early for the same instance. Any other type, and null, fails the
     * `!is` check and returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tier) return false

        if (createdAt != other.createdAt) return false
        if (currency != other.currency) return false
        if (displayName != other.displayName) return false
        if (id != other.id) return false
        if (logoUrl != other.logoUrl) return false
        if (lowerLimit != other.lowerLimit) return false
        if (name != other.name) return false
        if (ratio != other.ratio) return false
        if (tierBonus != other.tierBonus) return false
        if (updatedAt != other.updatedAt) return false
        if (upperLimit != other.upperLimit) return false

        return true
    }
}
