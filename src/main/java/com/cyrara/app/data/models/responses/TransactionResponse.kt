/*
 * Maps a payment transaction reply: the TransactionResult under "result" becomes
 * transactionResult, next to error and status, each defaulting to null.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.payment.TransactionResult
import java.io.Serializable

data class TransactionResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val transactionResult: TransactionResult? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
