/*
 * Holds one booking invoice read by Gson, each snake_case JSON key bound to its property by
 * @SerializedName.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.Discount
import java.io.Serializable

/**
 * All parameters default to null, so Kotlin emits a no-argument constructor that Gson can use, and
 * absent keys stay null. Amounts stay strings for callers to parse; only serviceCharge is an Int.
 */
data class BookingInvoiceDetailById(
    @SerializedName("aggregated_discount")
    val aggregatedDiscount: Discount? = null,
    @SerializedName("discount")
    val discount: Discount? = null,
    @SerializedName("discount_amount")
    val discountAmount: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("invoice_id")
    val invoiceId: String? = null,
    @SerializedName("paid_amount")
    val paidAmount: String? = null,
    @SerializedName("addon_amount")
    val addonAmount: String? = null,
    @SerializedName("payable_amount")
    val payableAmount: String? = null,
    @SerializedName("refund_amount")
    val refundAmount: String? = null,
    @SerializedName("service_charge")
    val serviceCharge: Int? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("to_currency_code")
    val toCurrencyCode: String? = null,
    @SerializedName("total_amount")
    val totalAmount: String? = null,
    @SerializedName("type")
    val type: String? = null
) : Serializable
