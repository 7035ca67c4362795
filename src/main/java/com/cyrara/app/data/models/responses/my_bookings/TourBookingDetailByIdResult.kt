/*
 * Maps a tour booking detail response from JSON: its availabilities, contacts, passenger list and
 * counts, status, invoice fields and tour. Keys without a SerializedName bind by property name, so
 * bookingID reads the key bookingID while bookingId reads booking_id. The keys user and
 * primary_contact fill two separate PrimaryContact properties.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.payment.PrimaryContact
import com.cyrara.app.data.models.responses.flight.PaxItem
import java.io.Serializable

/**
 * All properties are nullable with null defaults, so missing keys leave them null, and the var
 * properties can be reassigned after parsing.
 */
data class TourBookingDetailByIdResult(
    private var id: Int? = null,
    var availability: List<TourAvailability?>? = null,
    private val user: PrimaryContact? = null,
    @SerializedName("primary_contact")
    var primaryContact: PrimaryContact? = null,
    @SerializedName("pax_list")
    private var paxList: List<PaxItem?>? = null,
    private var bookingID: String? = null,
    @SerializedName("created_at")
    private var createdAt: String? = null,
    var status: String? = null,
    @SerializedName("adult_pax")
    private var adultPax: Int? = null,
    @SerializedName("child_pax")
    private var childPax: Int? = null,
    @SerializedName("infant_pax")
    private var infantPax: Int? = null,
    @SerializedName("pickup_time")
    private var pickupTime: String? = null,
    @SerializedName("add_on_list")
    private var addOnList: List<Any?>? = null,
    @SerializedName("booking_id")
    var bookingId: String? = null,
    @SerializedName("invoice_id")
    var invoiceId: String? = null,
    @SerializedName("invoice_status")
    var invoiceStatus: String? = null,
    @SerializedName("region")
    private var region: String? = null,
    @SerializedName("tour")
    private var tour: Tour? = null
) : Serializable
