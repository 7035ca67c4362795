/*
 * Gson maps a point redemption reply here. The JSON key result is read into redeemPointResult,
 * while error and status keep their wire names and all stay nullable.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.loyalty_program.RedeemPointResult
import java.io.Serializable

data class LoyaltyRedeemPointResponse(
        @SerializedName("error")
        val error: Error? = null,
        @SerializedName("result")
        val redeemPointResult: RedeemPointResult? = null,
        @SerializedName("status")
        val status: Boolean? = null
) : Serializable
