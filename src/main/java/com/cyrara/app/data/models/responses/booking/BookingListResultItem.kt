/*
 * Holds one booking entry from a booking-list response, mapping snake_case JSON keys to properties
 * through Gson's SerializedName, with money values kept as strings and nested details in
 * BookingListResultBodyOuter.
 */
package com.cyrara.app.data.models.responses.booking

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property defaults to null, so a JSON key that is absent stays null. aggregatedDiscount and
 * discount are typed Any, so their shape follows the payload. isExpired is marked Transient, so
 * default Gson and Java serialization both skip it, and code must set it after parsing.
 */
data class BookingListResultItem(
    @SerializedName("aggregated_discount")
    val aggregatedDiscount: Any? = null,
    @SerializedName("booking_details")
    val bookingDetailsOuter: BookingListResultBodyOuter? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("discount")
    val discount: Any? = null,
    @SerializedName("discount_amount")
    val discountAmount: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("invoice_id")
    val invoiceId: String? = null,
    @SerializedName("invoice_status")
    val invoiceStatus: String? = null,
    @SerializedName("paid_amount")
    val paidAmount: String? = null,
    @SerializedName("payable_amount")
    val payableAmount: String? = null,
    @SerializedName("refund_amount")
    val refundAmount: String? = null,
    @SerializedName("service_charge")
    val serviceCharge: Int? = null,
    @SerializedName("to_currency_code")
    val toCurrencyCode: String? = null,
    @SerializedName("total_amount")
    val totalAmount: String? = null,
    @SerializedName("type")
    val type: String? = null,

    @Transient
    var isExpired: Boolean? = null,
): Serializable
