/*
 * Serializable data holder that maps bank name, card type, tier and transaction type from
 * snake_case JSON keys through Gson; every field is optional and read-only.
 */
package com.cyrara.app.data.models.bodies

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BankTypeDetailsItem(
    @SerializedName("bank_name")
    val bankName: String? = null,
    @SerializedName("card_type")
    val cardType: String? = null,
    @SerializedName("tier")
    val tier: String? = null,
    @SerializedName("transaction_type")
    val transactionType: String? = null
) : Serializable
