/*
 * Holds one loyalty tier's settings as Gson parses them from the snake_case JSON keys in the
 * annotations. Every field is nullable and defaults to null, so a missing key leaves its field
 * null. It is Serializable and offers one helper that reads the tier bonus as a whole number.
 */
package com.cyrara.app.data.models.responses.loyalty_program

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TierSettingsResult(
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("display_name")
    var displayName: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("logo_url")
    var logoUrl: String? = null,
    @SerializedName("lower_limit")
    var lowerLimit: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("ratio")
    var ratio: String? = null,
    @SerializedName("tier_bonus")
    var tierBonus: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @SerializedName("upper_limit")
    var upperLimit: Int? = null
) : Serializable {

    fun getTierBonusAsInt() : Int {
        return try {
            // Parsing through Double lets decimal strings work, and the fraction is dropped toward
            // zero: "12.75" gives 12 and "-3.9" gives -3. A null bonus gives 0.
            tierBonus?.toDouble()?.toInt() ?: 0
        }catch (e:NumberFormatException) {
            // A blank or non-numeric string throws NumberFormatException, and this returns 0 for
            // it, so callers always get a number.
            0
        }
    }
}
