/*
 * Describes a mobile-wallet booking payment: gateway defaults to the name of MfsName.UBKASH,
 * payment_method to MFS, trx_type to BOOKING_PAYMENT and source to ANDROID, so callers usually
 * supply only amount, invoice and the agreement flag.
 */
package com.cyrara.app.data.models.bodies.payment

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.local.MfsName

import java.io.Serializable

data class BkashTransactionBody(
    @SerializedName("amount")
    var amount: Int? = null,
    @SerializedName("gateway")
    private var gateway: String? = MfsName.UBKASH.name,
    @SerializedName("invoice")
    private var invoice: String? = null,
    @SerializedName("payment_method")
    private var paymentMethod: String? = "MFS",
    @SerializedName("source")
    private var source: String? = "ANDROID",
    @SerializedName("trx_type")
    private var trxType: String? = "BOOKING_PAYMENT",
    @SerializedName("with_agreement")
    private var withAgreement: Boolean? = null,
    @SerializedName("currency_code")
    private val currencyCode: String? = PrefManager.currency,
    @SerializedName("region")
    private val region: String? = PrefManager.region.regionString
): Serializable
