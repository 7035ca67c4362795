/*
 * Carries a payment transaction request. Gson writes each field under its annotated snake_case key
 * and, by default, leaves out fields that are null.
 */
package com.cyrara.app.data.models.bodies.payment

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.PrefManager

import java.io.Serializable

/**
 * The currency and region defaults call PrefManager whenever this constructor runs without them,
 * so they hold the stored preference from creation time.
 */
data class TransactionBody(
    @SerializedName("amount")
    var amount: Any? = null,

    @SerializedName("bin_number")
    var binNumber: String? = null,

    @SerializedName("gateway")
    var gateway: String? = null,

    @SerializedName("invoice")
    var invoice: String? = null,

    @SerializedName("payment_method")
    var paymentMethod: String? = null,

    @SerializedName("source")
    var source: String? = "ANDROID",

    @SerializedName("trx_type")
    var trxType: String? = null,

    @SerializedName("currency_code")
    val currencyCode: String? = PrefManager.getCurrency(),

    @SerializedName("region")
    val region : String? = PrefManager.getRegion().regionString
) : Serializable
