/*
 * Describes an invoice as Gson reads it from JSON. Most money fields are kept as strings, and only
 * the service charge is an integer.
 */
package com.cyrara.app.data.models.bodies.payment

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.Discount

/**
 * This class is not Serializable. The aggregated discount is typed Any, so Gson fills it with
 * whatever generic structure the JSON holds. The currency property maps to the to_currency_code
 * key.
 */
data class Invoice(
    @SerializedName("id") var id: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("invoice_id") var invoiceId: String? = null,
    @SerializedName("total_amount") var totalAmount: String? = null,
    @SerializedName("payable_amount") var payableAmount: String? = null,
    @SerializedName("paid_amount") var paidAmount: String? = null,
    @SerializedName("service_charge") var serviceCharge: Int? = null,
    @SerializedName("discount_amount") var discountAmount: String? = null,
    @SerializedName("refund_amount") var refundAmount: String? = null,
    @SerializedName("discount") var discount: Discount? = null,
    @SerializedName("aggregated_discount") var aggregatedDiscount: Any? = null,
    @SerializedName("to_currency_code") var currency: String? = null
)
