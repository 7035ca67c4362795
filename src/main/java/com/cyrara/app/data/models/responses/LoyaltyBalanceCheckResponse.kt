/*
 * Gson maps a loyalty balance check reply onto this class. The JSON key result lands in
 * balanceCheckResult, and every field stays null when its key is absent.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.loyalty_program.LoyaltyBalanceCheckResult
import java.io.Serializable

data class LoyaltyBalanceCheckResponse(
        @SerializedName("error")
        val error: Error? = null,
        @SerializedName("result")
        val balanceCheckResult: LoyaltyBalanceCheckResult? = null,
        @SerializedName("status")
        val status: Boolean? = null
) : Serializable
