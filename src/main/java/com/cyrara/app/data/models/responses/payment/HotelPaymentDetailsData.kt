/*
 * Mirrors FlightPaymentDetailsData key for key, but parses booking_meta into the hotel BookingMeta
 * type.
 */
package com.cyrara.app.data.models.responses.payment

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.hotel.BookingMeta
import java.io.Serializable

/**
 * All properties are read-only vals that default to null. bookingData is typed Any, so it holds
 * whatever structure Gson builds for that value.
 */
data class HotelPaymentDetailsData(
  @SerializedName("booking_data")
  val bookingData: Any? = null,
  @SerializedName("booking_id")
  val bookingId: String? = null,
  @SerializedName("booking_meta")
  val bookingMeta: BookingMeta? = null,
  @SerializedName("invoice_data")
  val invoiceData: InvoicePaymentData? = null,
  @SerializedName("type")
  val type: String? = null,
) : Serializable
