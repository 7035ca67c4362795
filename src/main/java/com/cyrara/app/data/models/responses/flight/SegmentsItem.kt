/*
 * Holds one flight segment as Gson parses it from a flight response. Each property maps a
 * snake_case JSON key through a field-level SerializedName. Nested objects such as carrier,
 * operating carrier and baggage allowance are parsed into their own model types. Times, codes and
 * counts stay as raw strings, and only flight time is numeric.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable with a null default, so a key that is absent from the JSON, or
 * present as null, leaves that property null. Callers must null-check each value. Because
 * flightDetails is typed Any, Gson fills it with its generic tree types. A JSON object becomes a
 * map, an array becomes a list, and a number comes back as a Double.
 */
data class SegmentsItem(

    @field:SerializedName("cabin_class")
    val cabinClass: String? = null,

    @field:SerializedName("booking_code")
    val bookingCode: String? = null,

    @field:SerializedName("arrival_time")
    val arrivalTime: String? = null,

    @field:SerializedName("baggage_allowance")
    val baggageAllowance: List<BaggageAllowanceFlight>? = null,

    @field:SerializedName("flight_number")
    val flightNumber: String? = null,

    @field:SerializedName("origin")
    val origin: String? = null,

    @field:SerializedName("destination")
    val destination: String? = null,

    @field:SerializedName("link_availability")
    val linkAvailability: String? = null,

    @field:SerializedName("equipment")
    val equipment: String? = null,

    @field:SerializedName("equipment_display_name")
    val equipmentDisplayName: String? = null,

    @field:SerializedName("booking_count")
    val bookingCount: String? = null,

    @field:SerializedName("original_arrival_time_tz_data")
    val originalArrivalTimeTzData: String? = null,

    @field:SerializedName("flight_time")
    val flightTime: Int? = null,

    @field:SerializedName("e_ticket_ability")
    val eTicketAbility: String? = null,

    @field:SerializedName("carrier")
    val carrier: Carrier? = null,

    @field:SerializedName("operating_carrier")
    val operatingCarrier: OperatingCarrier? = null,

    @field:SerializedName("original_departure_time")
    val originalDepartureTime: String? = null,

    @field:SerializedName("original_arrival_time")
    val originalArrivalTime: String? = null,

    @field:SerializedName("original_departure_time_tz_data")
    val originalDepartureTimeTzData: String? = null,

    @field:SerializedName("flight_details")
    val flightDetails: Any? = null,

    @field:SerializedName("availability_source")
    val availabilitySource: String? = null,

    @field:SerializedName("polled_availability_option")
    val polledAvailabilityOption: String? = null,

    @field:SerializedName("departure_time")
    val departureTime: String? = null,

    @field:SerializedName("key")
    val key: String? = null,

    @field:SerializedName("group")
    val group: String? = null
) : Serializable
