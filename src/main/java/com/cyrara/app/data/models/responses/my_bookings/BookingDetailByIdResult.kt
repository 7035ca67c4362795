/*
 * Carries one booking's full details as Gson parses them: contact, passengers, flight,
 * confirmation numbers, add-ons and invoice state, all in one Serializable object. Fields without
 * an annotation (id, user and paxes) are matched by their own names, and the rest use the
 * snake_case keys given. toFlightBookingResult narrows the object to just its booking id and
 * invoice id.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.payment.ConfirmationNumber
import com.cyrara.app.data.models.bodies.payment.PrimaryContact
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.PaxItem
import java.io.Serializable

/**
 * Every field is a nullable var with a null default, so a response missing any key still parses.
 * The JSON keys result, options and status are stored in resultId, optionsIdList and
 * bookingStatus.
 */
data class BookingDetailByIdResult(
    var id: String? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null,
    var user: PrimaryContact? = null,
    @SerializedName("email_send") var emailSend: Boolean? = null,
    @SerializedName("sms_send") var smsSend: Boolean? = null,
    @SerializedName("booking_id") var bookingID: String? = null,
    @SerializedName("sandbox_booking_id") var sandboxBookingID: Int? = null,
    @SerializedName("result") var resultId: String? = null,
    @SerializedName("options") var optionsIdList: ArrayList<String>? = null,
    @SerializedName("status") var bookingStatus: String? = null,
    @SerializedName("gds_pnr") var gdsPnr: String? = null,
    @SerializedName("air_locator_code") var airLocatorCode: String? = null,
    @SerializedName("confirmation_number") var confirmationNumber: ArrayList<ConfirmationNumber>? = null,
    @SerializedName("primary_contact") var primaryContact: PrimaryContact? = null,
    var paxes: ArrayList<PaxItem>? = null,
    @SerializedName("flight_details") var flightDetails: FlightResultsItemBooking? = null,
    @SerializedName("journey_date") var journeyDate: String? = null,
    @SerializedName("is_need_to_cancel") var isNeedToCancel: Boolean? = null,
    @SerializedName("passenger_list") var passengerList: List<String>? = null,
    @SerializedName("region") var region: String? = null,
    @SerializedName("invoice_id") var invoiceId: String? = null,
    @SerializedName("invoice_status") var invoiceStatus: String? = null,
    @SerializedName("trip_add") var bookingTripAddData: BookingTripAddData? = null,
    @SerializedName("addons") var addons: List<BookingAddonsData>? = null,
) : Serializable {
    // Passes the two ids by position, so their order must match FlightBookingResult's first two
    // constructor parameters.
    fun toFlightBookingResult() : FlightBookingResult {
        // Null ids are replaced with empty strings, so the result never carries null for either
        // id.
        return FlightBookingResult(
            bookingID ?: "",
            invoiceId ?: ""
        )
    }
}
