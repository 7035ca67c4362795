/*
 * Holds a bus booking's details read by Gson, with the cart, contacts and invoice nested.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.payment.Invoice
import com.cyrara.app.data.models.bodies.payment.PrimaryContact
import java.io.Serializable

data class BusBookingDetailByIdResult(
    val id: String? = null,
    @SerializedName("booking_id")
    val bookingID: String? = null,
    val cart: BusCart? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("ticket_no")
    val ticketNo: String? = null,
    @SerializedName("booking_status")
    val bookingStatus: String? = null,
    @SerializedName("rate_class")
    val rateClass: String? = null,
    val user: PrimaryContact? = null,
    @SerializedName("primary_contact")
    val primaryContact: PrimaryContact? = null,
    val invoice: Invoice? = null
) : Serializable
