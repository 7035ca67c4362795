/*
 * Gson maps a loyalty history reply here. Its result object parses into a LoyaltyHistoryResult,
 * which carries meta and the item list.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoyaltyHistoryResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val result: LoyaltyHistoryResult? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
