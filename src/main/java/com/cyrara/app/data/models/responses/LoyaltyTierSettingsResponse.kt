/*
 * Gson reads a tier settings reply into this class. Its result array becomes an ArrayList of
 * TierSettingsResult in tierSettingsResult, and each field defaults to null when its key is
 * missing.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.loyalty_program.TierSettingsResult
import java.io.Serializable
import java.util.ArrayList

data class LoyaltyTierSettingsResponse(
        @SerializedName("error")
        val error: Error? = null,
        @SerializedName("result")
        val tierSettingsResult: ArrayList<TierSettingsResult>? = null,
        @SerializedName("status")
        val status: Boolean? = null
) : Serializable
