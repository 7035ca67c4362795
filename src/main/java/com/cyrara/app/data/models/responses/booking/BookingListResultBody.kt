/*
 * Flat Gson model for one booking entry, with fields for bus, flight, hotel and tour bookings side
 * by side, so a reader should expect any of them to be null. Every property is nullable because
 * Gson leaves a field null when its key is missing or holds JSON null. Keys come from
 * @SerializedName, while the unannotated properties (cart, result, options, paxes and invoice) are
 * matched by their own names under Gson's default naming. Implementing Serializable lets the
 * object go through Java serialization, but only if every nested object that is non-null at that
 * moment is itself serializable.
 */
package com.cyrara.app.data.models.responses.booking

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.payment.ConfirmationNumber
import com.cyrara.app.data.models.bodies.payment.Invoice
import com.cyrara.app.data.models.bodies.payment.PrimaryContact
import com.cyrara.app.data.models.responses.flight.PaxItem
import com.cyrara.app.data.models.responses.flight.PlatingCarrier
import com.cyrara.app.data.models.responses.hotel.detail.HotelAddress
import com.cyrara.app.data.models.responses.my_bookings.BusCart
import com.cyrara.app.data.models.responses.my_bookings.FlightResultsItemBooking
import java.io.Serializable

/**
 * userType is typed Any?, so Gson fills it with whatever shape the JSON holds: a String, a
 * Boolean, a List, a LinkedTreeMap for an object, or a Double for any number. Code that casts it
 * must allow for each of these shapes, for example a JSON 1 arrives as 1.0 rather than as an Int.
 */
data class BookingListResultBody(
    @SerializedName("trip_type")
    private val tripType: String?,
    @SerializedName("user_type")
    private val userType: Any?,
    @SerializedName("id")
    private val id: String?,
    @SerializedName("booking_id")
    private val bookingID: String?,
    @SerializedName("status")
    private val status: String?,
    @SerializedName("journey_date")
    private val journeyDate: String?,
    @SerializedName("bus_operator")
    private val busOperator: String?,
    @SerializedName("from_station")
    private val fromStation: String?,
    @SerializedName("to_station")
    private val toStation: String?,
    @SerializedName("gds_pnr")
    private val gdsPnr: String?,
    @SerializedName("plating_carrier")
    private val platingCarrier: PlatingCarrier?,
    @SerializedName("route")
    private val route: String?,
    @SerializedName("supplier_reference")
    private val supplierReference: String?,
    @SerializedName("hotel_name")
    private val hotelName: String?,
    @SerializedName("area_name")
    private val areaName: String?,
    @SerializedName("hotel_address")
    private val hotelAddress: HotelAddress?,
    @SerializedName("city_name")
    private val cityName: String?,
    @SerializedName("check_in")
    private val checkIn: String?,
    @SerializedName("check_out")
    private val checkOut: String?,
    @SerializedName("pax")
    private val pax: HotelPax?,
    private val cart: BusCart?,
    @SerializedName("ticket_no")
    private val ticketNo: String?,
    @SerializedName("booking_status")
    private val bookingStatus: String?,
    @SerializedName("rate_class")
    private val rateClass: String?,
    @SerializedName("pickup_time")
    private val pickupTime: String?,
    @SerializedName("tour_name")
    private val tourName: String?,
    @SerializedName("tour_date")
    private val tourDate: String?,
    @SerializedName("hotel_image")
    private val hotelImage: String?,
    @SerializedName("sandbox_booking_id")
    private val sandboxBookingID: Int?,
    private val result: Int?,
    private val options: ArrayList<Int>?,
    @SerializedName("air_locator_code")
    private val airLocatorCode: String?,
    @SerializedName("confirmation_number")
    private val confirmationNumber: ArrayList<ConfirmationNumber>?,
    @SerializedName("primary_contact")
    private val primaryContact: PrimaryContact?,
    private val paxes: ArrayList<PaxItem>?,
    @SerializedName("flight_details")
    private val flightDetails: FlightResultsItemBooking?,
    @SerializedName("is_need_to_cancel")
    private val isNeedToCancel: Boolean?,
    private val invoice: Invoice?
) : Serializable
