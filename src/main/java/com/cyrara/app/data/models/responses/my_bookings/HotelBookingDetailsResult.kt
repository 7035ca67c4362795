/*
 * Holds a booking-details payload mapped by Gson. Only the primary contact is public, while the
 * cancellation policies, currency code, rate class and room list stay private, and every field
 * defaults to null.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.hotel.detail.CancellationPolicy
import java.io.Serializable

data class HotelBookingDetailsResult(

    @SerializedName("cancellation_policy")
    private val cancellationPolicy: ArrayList<CancellationPolicy>? = null,

    @SerializedName("currency_code")
    private val currencyCode: String? = null,

    @SerializedName("primary_contact")
    val primaryContact: HotelBookingPrimaryContact? = null,

    @SerializedName("rate_class")
    private val rateClass: String? = null,

    @SerializedName("rooms")
    private val rooms: ArrayList<HotelBookingDetailsRoom>? = null
): Serializable
