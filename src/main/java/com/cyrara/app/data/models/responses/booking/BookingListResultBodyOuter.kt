/*
 * Holds one booking entry from a booking-list response as a single flat record, which Gson fills
 * from JSON keys named by each @SerializedName annotation. Hotel, flight, package and tour
 * bookings all map onto this one type, so any entry populates only some of its fields and leaves
 * the rest at their defaults. The only behaviour is a conversion that keeps the flight booking and
 * invoice identifiers for a FlightBookingResult.
 */
package com.cyrara.app.data.models.responses.booking

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.hotel.PackageDetails
import com.cyrara.app.data.models.bodies.payment.ConfirmationNumber
import com.cyrara.app.data.models.bodies.payment.Invoice
import com.cyrara.app.data.models.bodies.payment.PrimaryContact
import com.cyrara.app.data.models.responses.auth.User
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.PaxItem
import com.cyrara.app.data.models.responses.hotel.detail.CheckedRoomItem
import com.cyrara.app.data.models.responses.my_bookings.FlightResultsItemBooking
import com.cyrara.app.data.models.responses.my_bookings.HotelDetailsItem
import com.cyrara.app.data.models.responses.my_bookings.Tour
import com.cyrara.app.data.models.responses.my_bookings.TourAvailability
import java.io.Serializable

@Keep
data class BookingListResultBodyOuter(

    @SerializedName("agent")
    val agent: Any? = null,

    @SerializedName("booking_details")
    val hotelBookingDetails: HotelDetailsItem? = null,

    @SerializedName("cancellation_date")
    val cancellationDate: String? = null,

    @SerializedName("child_policy")
    val childPolicy: Any? = null,

    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("hotel_id")
    val hotelId: Int? = null,

    @SerializedName("house_rules")
    val houseRules: Any? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("invoice_id")
    val invoiceId: String? = null,

    @SerializedName("invoice_status")
    val invoiceStatus: String? = null,

    @SerializedName("is_packaging")
    val isPackaging: Boolean? = null,

    @SerializedName("package_details")
    val packageDetails: PackageDetails? = null,

    @SerializedName("region")
    val region: String? = null,

    @SerializedName("remarks")
    val remarks: String? = null,

    @SerializedName("rooms")
    val rooms: List<CheckedRoomItem>? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("user")
    val user: User? = null,

    @SerializedName("air_locator_code")
    val airLocatorCode: String? = null,

    @SerializedName("baggage_request")
    val baggageRequest: Any? = null,

    @SerializedName("booking_id")
    val bookingId: String? = null,

    @SerializedName("checker")
    val checker: Any? = null,

    @SerializedName("company")
    val company: Any? = null,

    @SerializedName("confirmation_number")
    val confirmationNumber: List<ConfirmationNumber>? = null,

    @SerializedName("email_send")
    val emailSend: Boolean? = null,

    @SerializedName("flight_details")
    val flightDetails: FlightResultsItemBooking? = null,

    @SerializedName("gds_pnr")
    val gdsPnr: String? = null,

    @SerializedName("is_need_to_cancel")
    val isNeedToCancel: Boolean? = null,

    @SerializedName("journey_date")
    val journeyDate: String? = null,

    @SerializedName("meal_request")
    val mealRequest: List<Any>? = null,

    @SerializedName("meta_search")
    val metaSearch: Boolean? = null,

    @SerializedName("options")
    val options: List<Long>? = null,

    @SerializedName("passenger_list")
    val passengerList: List<String>? = null,

    @SerializedName("paxes")
    val paxes: List<PaxItem>? = null,

    @SerializedName("primary_contact")
    val primaryContact: PrimaryContact? = null,

    @SerializedName("result")
    val result: String? = null,

    @SerializedName("sandbox_booking_id")
    val sandboxBookingId: Int? = null,

    @SerializedName("sms_send")
    val smsSend: Boolean? = null,

    @SerializedName("updated_at")
    val updatedAt: String? = null,

    @SerializedName("wheelchair_request")
    val wheelchairRequest: List<Any>? = null,

    val availability: List<TourAvailability>? = null,

    @SerializedName("pax_list")
    val paxList: List<PaxItem>? = null,

    val invoice: Invoice? = null,

    @SerializedName("adult_pax")
    val adultPax: Int? = 0,

    @SerializedName("child_pax")
    val childPax: Int? = 0,

    @SerializedName("infant_pax")
    val infantPax: Int? = 0,

    @SerializedName("pickup_time")
    val pickupTime: String? = null,

    @SerializedName("add_on_list")
    val addOnList: List<Any>? = null,

    @SerializedName("tour")
    val tour: Tour? = null
) : Serializable {
    // Copies only bookingId and invoiceId; every other field is dropped.
    fun toFlightBookingResult(): FlightBookingResult {
        // Null identifiers become empty strings, so the result never carries null, but a missing
        // id cannot be told apart from an empty one afterwards. For example, bookingId null with
        // invoiceId "A1" yields FlightBookingResult(bookingId = "", invoiceId = "A1").
        return FlightBookingResult(
            bookingId = bookingId ?: "",
            invoiceId = invoiceId ?: ""
        )
    }
}
