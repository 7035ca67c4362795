/*
 * A booked flight result as Gson reads it: prices kept as strings, passengers, penalties and a
 * list of flights that each hold options. It can be copied into a FlightResultsItem by a JSON
 * round trip. The nested serializer writes it back with only its total flight time. Its flight and
 * layover times can also be summed per flight.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.responses.flight.CancelPenalty
import com.cyrara.app.data.models.responses.flight.ChangePenalty
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.data.models.responses.flight.PassengersItem

import java.io.Serializable
import java.lang.reflect.Type

data class FlightResultsItemBooking(

	@field:SerializedName("total_flight_time")
	val totalFlightTime: Int? = null,

	@field:SerializedName("total_base_price")
	val totalBasePrice: String? = null,

	@field:SerializedName("passengers")
	val passengers: ArrayList<PassengersItem>? = null,

	@field:SerializedName("cancel_penalty")
	val cancelPenalty: CancelPenalty? = null,

	@field:SerializedName("total_price")
	val totalPrice: String? = null,

	@field:SerializedName("total_taxes")
	val totalTaxes: String? = null,

	@field:SerializedName("change_penalty")
	val changePenalty: ChangePenalty? = null,

	@field:SerializedName("discount")
	var discount: Discount? = null,

	@field:SerializedName("refundable")
	val refundable: Boolean? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("flights")
	val flights: ArrayList<FlightsItemBooking>? = null,

	@field:SerializedName("key")
	val key: String? = null,

	@field:SerializedName("code")
	val code: Any? = null,

	@field:SerializedName("commission_percentage")
	val commissionPercentage: String? = null,

	@field:SerializedName("converted_currency_code")
	val convertedCurrencyCode: String? = null,

	@field:SerializedName("flight_type")
	var flightType: String? = null,

	@field:SerializedName("search_key")
	var searchKey: String? = null,

	@field:SerializedName("source_currency_code")
	val sourceCurrencyCode: String? = null,

	@field:SerializedName("total_layover_time")
	val totalLayoverTime: Int? = null,

	@field:SerializedName("trip_type")
	val tripType: String? = null
) : Serializable {
	// Builds a FlightResultsItem by writing this object to JSON with a plain Gson, then parsing
	// that text with a Gson that has FlightResultsItemSerializer registered. Values carry over
	// only where both classes use the same JSON key, and new Gson instances are created on every
	// call.
	fun toFlightResultsItem(): FlightResultsItem {
		return GsonBuilder().registerTypeAdapter(
			FlightResultsItem::class.java, FlightResultsItem.FlightResultsItemSerializer()
		).create().fromJson(Gson().toJson(this), FlightResultsItem::class.java)
	}

	// Writes a JSON object whose only key is total_flight_time. A null context gives JsonNull for
	// that key, and any exception is swallowed, which leaves an empty object.
	class FlightResultsItemBookingSerializer : JsonSerializer<FlightResultsItemBooking> {
		override fun serialize(
			src: FlightResultsItemBooking?,
			typeOfSrc: Type?,
			context: JsonSerializationContext?
		): JsonElement? {
			val result = JsonObject()
			try {
				result.add("total_flight_time", context?.serialize(src?.totalFlightTime))
			} catch (e: Exception) {
			}

			return result
		}
	}

	// Per flight, the summed flight and layover time of all its options
	fun getFlightTotals(): ArrayList<Int> {
		val flightTotals = ArrayList<Int>()
		this.flights?.forEach { flight ->
			var totalTime = 0
			// The running total resets for each flight and is stored only at the last option. A
			// flight with null or empty options therefore adds no entry, and later totals shift to
			// lower indexes. For example, options of (30 layover, 120 flight) and (0, 90) give
			// 240.
			flight.options?.forEachIndexed { index, option ->
				totalTime += (option.totalLayoverTime ?: 0) + (option.totalFlightTime ?: 0)
				if ((index+1) == flight.options?.size) {
					flightTotals.add(totalTime)
				}
			}
		}
		return flightTotals
	}
}
