/*
 * Holds the request payload for an EMI payment transaction, which Gson writes under the annotated
 * JSON keys. Currency and region are read from PrefManager when the object is built, unless the
 * caller passes them in.
 */
package com.cyrara.app.data.models.bodies.payment

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.PrefManager
import java.io.Serializable

/**
 * Currency and region are val here, so they keep their construction-time values, and source
 * defaults to ANDROID.
 */
data class EmiTransactionBody(
    @SerializedName("amount") var amount: Int? = null,
    @SerializedName("gateway") var gateway: String? = null,
    @SerializedName("invoice") var invoice: String? = null,
    @SerializedName("payment_method") var paymentMethod: String? = null,
    @SerializedName("source") var source: String? = "ANDROID",
    @SerializedName("trx_type") var trxType: String? = null,
    @SerializedName("emi_amount") var emiAmount: String? = null,
    @SerializedName("emi_option") var emiOption: Int? = null,
    @SerializedName("currency_code") val currencyCode: String? = PrefManager.getCurrency(),
    @SerializedName("region") val region: String? = PrefManager.getRegion().regionString
): Serializable
