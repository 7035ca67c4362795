/*
 * Carries a payment record's fields after conversion to another currency, each mapped from its
 * JSON key by Gson; all money values stay strings, so callers parse amounts themselves.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.Discount

/**
 * No parameter has a default, so Kotlin code must pass all thirteen; aggregatedDiscount is Any?,
 * so Gson fills it with a generic map, list or primitive.
 */
data class CurrencyConversionResult(
    @SerializedName("aggregated_discount")
    var aggregatedDiscount: Any?,
    @SerializedName("discount")
    var discount: Discount?,
    @SerializedName("discount_amount")
    var discountAmount: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("invoice_id")
    var invoiceId: String?,
    @SerializedName("paid_amount")
    var paidAmount: String?,
    @SerializedName("payable_amount")
    var payableAmount: String?,
    @SerializedName("refund_amount")
    var refundAmount: String?,
    @SerializedName("service_charge")
    var serviceCharge: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("to_currency_code")
    var toCurrencyCode: String?,
    @SerializedName("total_amount")
    var totalAmount: String?,
    @SerializedName("type")
    var type: String?
)
