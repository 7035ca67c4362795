/*
 * Carries the booking and invoice ids returned for a bus booking.
 */
package com.cyrara.app.data.models.responses.bus

import com.google.gson.annotations.SerializedName

data class BusBookingResult(
    @SerializedName("booking_id")
    var bookingId: String?,
    @SerializedName("invoiceId")
    var invoiceId: String?
)
