/*
 * Describes a booking's metadata, read from JSON, that can carry flight data, hotel data with a
 * rate key and room options, add-on products and two discounts.
 */
package com.cyrara.app.data.models.responses.payment

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.hotel.RoomOption
import com.cyrara.app.data.models.responses.addon.TripAddProductsDetails
import com.cyrara.app.data.models.responses.hotel.detail.HotelDetail
import com.cyrara.app.data.models.responses.my_bookings.FlightResultsItemBooking
import java.io.Serializable

/**
 * The JSON key ancillaries fills bookingTripAddData, and the singular key roomOption fills a list.
 * roomOptionList is the one var. Java serialization needs every non-null nested object to be
 * serializable.
 */
data class FlightBookingMeta(
    @SerializedName("aggregatedDiscount")
    val aggregatedDiscount: Discount? = null,
    @SerializedName("discount")
    val discount: Discount? = null,
    @SerializedName("flightData")
    val flightData: FlightResultsItemBooking? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("ancillaries")
    val bookingTripAddData: List<TripAddProductsDetails>? = null,
    @SerializedName("hotelData")
    val hotelData: HotelDetail? = null,
    @SerializedName("rate_key")
    val rateKey: String? = null,
    @SerializedName("roomOption")
    var roomOptionList: List<RoomOption>? = null
) : Serializable
