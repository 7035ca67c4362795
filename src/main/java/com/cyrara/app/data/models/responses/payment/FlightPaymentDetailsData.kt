/*
 * Wraps a payment-details response: booking id, type, invoice data, flight booking metadata and an
 * untyped booking_data value.
 */
package com.cyrara.app.data.models.responses.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Shares its JSON keys with HotelPaymentDetailsData; only booking_meta parses into a different
 * type.
 */
data class FlightPaymentDetailsData(
    @SerializedName("booking_data")
    val bookingData: Any? = null,
    @SerializedName("booking_id")
    val bookingId: String? = null,
    @SerializedName("booking_meta")
    val bookingMeta: FlightBookingMeta? = null,
    @SerializedName("invoice_data")
    val invoiceData: InvoicePaymentData? = null,
    @SerializedName("type")
    val type: String? = null,
) : Serializable
