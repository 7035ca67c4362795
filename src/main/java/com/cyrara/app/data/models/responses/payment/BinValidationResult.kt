/*
 * Holds a parsed JSON response giving a matching bank, card type and tier, with the GW details
 * nested inside it.
 */
package com.cyrara.app.data.models.responses.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Tier and transaction type are typed Any, so they take whatever JSON shape arrives (string,
 * number, map or list).
 */
data class BinValidationResult(
    @SerializedName("GW")
    var gW: GW? = null,
    @SerializedName("matching_bank_name")
    var matchingBankName: String? = null,
    @SerializedName("matching_card_type")
    var matchingCardType: String? = null,
    @SerializedName("matching_tier_name")
    var matchingTierName: Any? = null,
    @SerializedName("transaction_type")
    var transactionType: Any? = null,
) : Serializable
