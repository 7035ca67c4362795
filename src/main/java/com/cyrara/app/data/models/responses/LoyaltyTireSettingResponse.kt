/*
 * Gson reads a reply whose result array fills an ArrayList of LoyaltyTireStettingResultItem. Like
 * the other responses, it also reads error and status keys, and every field is nullable with a
 * null default.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.loyalty_program.LoyaltyTireStettingResultItem
import java.io.Serializable
import java.util.ArrayList

data class LoyaltyTireSettingResponse(
        @SerializedName("error")
        val error: Error? = null,
        @SerializedName("result")
        val result: ArrayList<LoyaltyTireStettingResultItem>? = null,
        @SerializedName("status")
        val status: Boolean? = null
) : Serializable
