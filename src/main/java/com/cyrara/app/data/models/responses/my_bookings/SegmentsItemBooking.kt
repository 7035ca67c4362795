/*
 * Maps one flight segment of a booking from JSON through Gson, with each property bound to a
 * snake_case key by its SerializedName. Every property is nullable and defaults to null, so an
 * absent or null key leaves the property null instead of failing. The baggage_allowance value goes
 * through BaggageAllowanceDeserializer rather than Gson's default list handling. It is the only
 * mutable property, and clearBaggageAllowance resets it.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.flight.BaggageAllowanceDeserializer
import com.cyrara.app.data.models.responses.flight.BaggageAllowanceResponse
import com.cyrara.app.data.models.responses.flight.Carrier
import com.cyrara.app.data.models.responses.flight.OperatingCarrier
import java.io.Serializable

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property, private
 * ones included, so two segments that differ only in key or group are not equal.
 */
data class SegmentsItemBooking(
    @SerializedName("cabin_class")
    val cabinClass: String? = null,
    @SerializedName("booking_code")
    private val bookingCode: String? = null,
    @SerializedName("arrival_time")
    private val arrivalTime: String? = null,
    @SerializedName("baggage_allowance")
    @JsonAdapter(BaggageAllowanceDeserializer::class)
    var baggageAllowance: List<BaggageAllowanceResponse?>? = null,
    @SerializedName("flight_number")
    val flightNumber: String? = null,
    @SerializedName("origin")
    val origin: String? = null,
    @SerializedName("destination")
    val destination: String? = null,
    @SerializedName("link_availability")
    private val linkAvailability: String? = null,
    @SerializedName("equipment")
    private val equipment: String? = null,
    @SerializedName("equipment_display_name")
    val equipmentDisplayName: String? = null,
    @SerializedName("booking_count")
    private val bookingCount: String? = null,
    @SerializedName("original_arrival_time_tz_data")
    private val originalArrivalTimeTzData: String? = null,
    @SerializedName("flight_time")
    val flightTime: Int? = null,
    @SerializedName("e_ticket_ability")
    private val eTicketAbility: String? = null,
    @SerializedName("carrier")
    val carrier: Carrier? = null,
    @SerializedName("operating_carrier")
    val operatingCarrier: OperatingCarrier? = null,
    @SerializedName("original_departure_time")
    val originalDepartureTime: String? = null,
    @SerializedName("original_arrival_time")
    val originalArrivalTime: String? = null,
    @SerializedName("original_departure_time_tz_data")
    private val originalDepartureTimeTzData: String? = null,
    @SerializedName("flight_details")
    private val flightDetails: Any? = null,
    @SerializedName("availability_source")
    private val availabilitySource: String? = null,
    @SerializedName("polled_availability_option")
    private val polledAvailabilityOption: String? = null,
    @SerializedName("departure_time")
    private val departureTime: String? = null,
    @SerializedName("key")
    private val key: String? = null,
    @SerializedName("group")
    private val group: String? = null
) : Serializable {
    // Sets baggageAllowance to null in place, which also changes this instance's equals and
    // hashCode, so a segment held as a map key or set element should not be cleared while stored.
    fun clearBaggageAllowance() {
        baggageAllowance = null
    }
}
