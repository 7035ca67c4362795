/*
 * Carries booking metadata read from JSON by Gson: discounts, flight or hotel details, a type
 * string, a rate key and room options. Every field is nullable and defaults to null, so missing
 * keys leave nulls.
 */
package com.cyrara.app.data.models.responses.payment

import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.hotel.RoomOption
import com.cyrara.app.data.models.responses.hotel.detail.HotelDetail
import com.cyrara.app.data.models.responses.my_bookings.FlightResultsItemBooking
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * JSON keys "rate_key" and "roomOption" map to differently named properties. Only roomOptionList
 * is var and can be replaced after parsing. Java serialization needs every non-null nested value
 * to be Serializable too.
 */
data class BookingMeta(
    @SerializedName("aggregatedDiscount")
    val aggregatedDiscount: Discount? = null,

    @SerializedName("discount")
    val discount: Discount? = null,

    @SerializedName("flightData")
    val flightData: FlightResultsItemBooking? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("hotelData")
    val hotelData: HotelDetail? = null,

    @SerializedName("rate_key")
    val rateKey: String? = null,

    @SerializedName("roomOption")
    var roomOptionList: List<RoomOption>? = null

) :Serializable
