/*
 * Carries a booking-payment request with the product price, invoice reference, recipient delivery
 * details and phone code, serialized by Gson. Currency and region default to PrefManager values
 * when the object is constructed.
 */
package com.cyrara.app.data.models.bodies.payment

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.PrefManager
import java.io.Serializable

/**
 * Currency and region are var here, so callers can replace the construction-time defaults.
 */
data class PICBookingBody(
    @SerializedName("product_price") var productPrice: Int? = null,
    @SerializedName("invoice_id") var invoiceId: String? = null,
    @SerializedName("trx_type") var trxType: String? = null,
    @SerializedName("currency_code") var currencyCode: String? = PrefManager.getCurrency(),
    @SerializedName("region") var region: String? = PrefManager.getRegion().regionString,
    @SerializedName("recipient_name") var recipientName: String? = null,
    @SerializedName("recipient_phone") var recipientPhone: String? = null,
    @SerializedName("recipient_address") var recipientAddress: String? = null,
    @SerializedName("recipient_city") var recipientCity: String? = null,
    @SerializedName("recipient_area") var recipientArea: String? = null,
    @SerializedName("recipient_thana") var recipientThana: String? = null,
    @SerializedName("recipient_zip") var recipientZip: String? = null,
    @SerializedName("phone_code") var phoneCode: String? = null
): Serializable {
    /**
     * Overwrites trxType with the fixed BOOKING_PAYMENT value. It must run before serialization,
     * since trxType is otherwise null by default.
     */
    fun setBookingPaymentTrxType(){
        trxType = "BOOKING_PAYMENT"
    }
}
