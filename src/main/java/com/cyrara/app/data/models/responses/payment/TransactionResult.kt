package com.cyrara.app.data.models.responses.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A created transaction: where the gateway's payment page is. */
data class TransactionResult(
    @SerializedName("transaction_urls")
    val transactionUrls: TransactionUrls? = null
) : Serializable

data class TransactionUrls(
    @SerializedName("url")
    val url: String? = null
) : Serializable
