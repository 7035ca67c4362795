/*
 * Carries a booking confirmation response mapped from snake_case JSON keys: identifiers, status,
 * locator codes, the primary contact, passenger list, invoice and special requests. Unlike the
 * other models here it does not implement Serializable, so Java serialization of an instance would
 * fail.
 */
package com.cyrara.app.data.models.responses.payment

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.payment.Invoice
import com.cyrara.app.data.models.bodies.payment.PrimaryContact
import com.cyrara.app.data.models.responses.flight.PaxItem

/**
 * Every property has a default, so missing keys keep their defaults: options starts as an empty
 * list while every other field starts null. sandboxBookingId is the only numeric field.
 */
data class BookingConfirmationResult(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @SerializedName("booking_id")
    var bookingId: String? = null,
    @SerializedName("sandbox_booking_id")
    var sandboxBookingId: Int? = null,
    @SerializedName("result")
    var result: String? = null,
    @SerializedName("options")
    var options: List<String>? = ArrayList(),
    @SerializedName("booking_status")
    var bookingStatus: String? = null,
    @SerializedName("gds_pnr")
    var gdsPnr: String? = null,
    @SerializedName("air_locator_code")
    var airLocatorCode: String? = null,
    @SerializedName("primary_contact")
    var primaryContact: PrimaryContact? = null,
    @SerializedName("paxes")
    var paxes: List<PaxItem>? = null,
    @SerializedName("baggage_request")
    var baggageRequest: Any? = null,
    @SerializedName("invoice")
    var invoice: Invoice? = null,
    @SerializedName("meal_request")
    var mealRequest: List<Any?>? = null,
    @SerializedName("wheelchair_request")
    var wheelchairRequest: List<Any?>? = null,
    @SerializedName("type")
    var type: String? = null,
)
