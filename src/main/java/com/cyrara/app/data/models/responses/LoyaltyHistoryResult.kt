/*
 * This is the payload nested inside LoyaltyHistoryResponse. The JSON key results feeds the
 * property result, beside meta, and both are var, so they can be replaced after parsing.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.flight.Meta
import com.cyrara.app.data.models.responses.loyalty_program.LoyaltyHistoryItem
import java.io.Serializable
import java.util.ArrayList

data class LoyaltyHistoryResult(
    @SerializedName("meta")
    var meta: Meta? = null,
    @SerializedName("results")
    var result: ArrayList<LoyaltyHistoryItem>? = null
) : Serializable
