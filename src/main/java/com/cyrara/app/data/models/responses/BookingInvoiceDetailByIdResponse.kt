/*
 * Gson maps an invoice detail reply's "result" key onto bookingInvoiceDetailById, alongside
 * "error" and "status". All three fields are read-only and default to null.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.my_bookings.BookingInvoiceDetailById

data class BookingInvoiceDetailByIdResponse(
    @SerializedName("result")
    val bookingInvoiceDetailById: BookingInvoiceDetailById? = null,
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("status")
    val status: Boolean? = null
):java.io.Serializable
