/*
 * Serializable record of bank name, card type and transaction type, all nullable strings that Gson
 * reads from snake_case keys.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BankTypeDetailsItem(

    @SerializedName("bank_name")
    val bankName: String? = null,

    @SerializedName("card_type")
    val cardType: String? = null,

    @SerializedName("transaction_type")
    val transactionType: String? = null): Serializable
