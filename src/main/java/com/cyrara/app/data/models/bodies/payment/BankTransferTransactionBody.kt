/*
 * Describes a bank-transfer payment transaction with snake_case keys; amount is the only field
 * readable and writable from outside, and source defaults to ANDROID.
 */
package com.cyrara.app.data.models.bodies.payment

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.PrefManager

import java.io.Serializable

data class BankTransferTransactionBody(
    @SerializedName("amount")
    var amount: Int? = null,
    @SerializedName("bin_number")
    private var binNumber: String? = null,
    @SerializedName("gateway")
    private var gateway: String? = null,
    @SerializedName("invoice")
    private var invoice: String? = null,
    @SerializedName("payment_method")
    private var paymentMethod: String? = null,
    @SerializedName("source")
    private var source: String? = "ANDROID",
    @SerializedName("trx_type")
    private var trxType: String? = null,
    @SerializedName("currency_code")
    private val currencyCode: String? = PrefManager.currency,
    @SerializedName("doc_url")
    private val docUrl: String? = null,
    @SerializedName("region")
    private val region: String? = PrefManager.region.regionString
): Serializable
