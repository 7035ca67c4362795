package com.cyrara.app.data.models.responses.payment

import K3.b_2
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.hotel.RoomOption
import com.cyrara.app.data.models.responses.hotel.detail.HotelDetail
import com.cyrara.app.data.models.responses.my_bookings.FlightResultsItemBooking
import java.io.Serializable

/**
 * Every field defaults to null, so callers must handle any absent field. Java serialization fails
 * at runtime unless each non-null nested value is itself serializable.
 */
data class BookingMeta(
    @b_2("aggregatedDiscount")
    val aggregatedDiscount: Discount? = null,

    @b_2("discount")
    val discount: Discount? = null,

    @b_2("flightData")
    val flightData: FlightResultsItemBooking? = null,

    @b_2("type")
    val type: String? = null,

    @b_2("hotelData")
    val hotelData: HotelDetail? = null,

    @b_2("rate_key")
    val rateKey: String? = null,

    @b_2("roomOption")
    var roomOptionList: List<RoomOption>? = null

) :Serializable
