/*
 * Gson-mapped, serializable flight search result holding prices as strings, passengers, penalties,
 * a discount and the list of flights, each with its options. Computed properties derive display
 * values on every read. The currency falls back to the stored preference when the response has
 * none, and the region, plating carrier list, per-flight durations and total time are built from
 * the flights and their options. formattedTotalTime is built on segmentDurations, so any change to
 * how durations are summed shows up in both. A nested Gson serializer writes back only
 * total_flight_time.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.local.Currency
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.utils.PriceFormatter
import java.io.Serializable
import java.lang.reflect.Type

class FlightResultsItem : Serializable {

    @SerializedName("total_flight_time")
    val totalFlightTime: Int? = null

    @SerializedName("total_layover_time")
    val totalLayoverTime: Int? = null

    @SerializedName("total_base_price")
    val totalBasePrice: String? = null

    @SerializedName("passengers")
    val passengers: ArrayList<PassengersItem>? = null

    @SerializedName("cancel_penalty")
    val cancelPenalty: CancelPenalty? = null

    @SerializedName("total_price")
    val totalPrice: String? = null

    @SerializedName("total_taxes")
    val totalTaxes: String? = null

    @SerializedName("change_penalty")
    val changePenalty: ChangePenalty? = null

    @SerializedName("discount")
    val discount: Discount? = null

    @SerializedName("refundable")
    val refundable: Boolean? = null

    @SerializedName("id")
    val id: String? = null

    @SerializedName("flights")
    val flights: ArrayList<FlightsItem>? = null

    @SerializedName("key")
    private val key: String? = null

    @SerializedName("source_currency_code")
    private val sourceCurrency: String? = null

    @SerializedName("converted_currency_code")
    val convertedCurrency: String? = null

    /**
     * Only Gson reflection assigns tripType; outside the class it is read-only.
     */
    @SerializedName("trip_type")
    var tripType: String? = null
        private set

    /**
     * Falls back to PrefManager.currency when the response carried no converted_currency_code.
     */
    val convertedCurrencyOrDefault get() = convertedCurrency ?: PrefManager.currency
    /**
     * Recomputed on every read from the effective currency, so it follows changes to the stored
     * preference whenever convertedCurrency is null.
     */
    val region: Region? get() = Currency.getRegionForCurrency(convertedCurrencyOrDefault)

    /**
     * The first name starts the string and each later one is appended after " , ", so carriers
     * named X and Y give "X , Y". Null or empty flights give an empty string.
     */
    val platingCarriers get() = flights?.foldIndexed("") { index, acc, item -> if (index == 0) "${item.platingCarrier?.name}" else "$acc , ${item.platingCarrier?.name}" } ?: ""

    val formattedTotalTime
        get() = PriceFormatter.formatDuration(segmentDurations.sumOf { it })

    // Total layover plus flight time of each flight's options, one entry per flight
    val segmentDurations: ArrayList<Int>
        get() {
            val list = arrayListOf<Int>()
            // time accumulates across one flight's options and is reset after the last one. For
            // example, options (flight 60, layover 30) and (flight 90, layover null) yield a
            // single entry of 180. Null options count as 0, and a flight with null or empty
            // options adds no entry, so the list can be shorter than flights.
            var time = 0
            flights?.forEach { flight ->
                flight.options?.forEachIndexed { index, option ->
                    time += (option?.totalLayoverTime ?: 0).plus(option?.totalFlightTime ?: 0)
                    if (index == flight.options.size - 1) {
                        list.add(time)
                        time = 0
                    }
                }
            }
            return list
        }

    /**
     * Sums totalStop over every option of every flight, counting null lists or values as 0. For
     * example, flights with stops [1] and [0, 2] give 3.
     */
    val totalOptionAmount get() = flights?.sumOf { item -> item.options?.sumOf { it?.totalStop ?: 0 } ?: 0 } ?: 0

    /**
     * Emits a JSON object that holds only total_flight_time; every other field is left out.
     */
    class FlightResultsItemSerializer : JsonSerializer<FlightResultsItem> {
        override fun serialize(
            src: FlightResultsItem?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?,
        ): JsonElement {
            val jsonObject = JsonObject()

            // Any exception thrown while serializing is swallowed, and the object is returned
            // without that key.
            try {
                jsonObject.add("total_flight_time", context?.serialize(src?.totalFlightTime))
            } catch (e: Exception) {

            }

            return jsonObject
        }
    }

    override fun toString(): String {
        return "FlightResultsItem(totalFlightTime=$totalFlightTime, totalLayoverTime=$totalLayoverTime, totalBasePrice=$totalBasePrice, passengers=$passengers, cancelPenalty=$cancelPenalty, totalPrice=$totalPrice, totalTaxes=$totalTaxes, changePenalty=$changePenalty, discount=$discount, refundable=$refundable, id=$id, flights=$flights, key=$key, sourceCurrency=$sourceCurrency, convertedCurrency=$convertedCurrency, tripType=$tripType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightResultsItem) return false

        if (totalFlightTime != other.totalFlightTime) return false
        if (totalLayoverTime != other.totalLayoverTime) return false
        if (totalBasePrice != other.totalBasePrice) return false
        if (passengers != other.passengers) return false
        if (cancelPenalty != other.cancelPenalty) return false
        if (totalPrice != other.totalPrice) return false
        if (totalTaxes != other.totalTaxes) return false
        if (changePenalty != other.changePenalty) return false
        if (discount != other.discount) return false
        if (refundable != other.refundable) return false
        if (id != other.id) return false
        if (flights != other.flights) return false
        if (key != other.key) return false
        if (sourceCurrency != other.sourceCurrency) return false
        if (convertedCurrency != other.convertedCurrency) return false
        if (tripType != other.tripType) return false

        return true
    }

    override fun hashCode(): Int {
        // The Int fields serve as their own hash, and every null field adds 0. All sixteen fields
        // take part, including the private key and sourceCurrency, which matches equals.
        var result = totalFlightTime ?: 0
        result = 31 * result + (totalLayoverTime ?: 0)
        result = 31 * result + (totalBasePrice?.hashCode() ?: 0)
        result = 31 * result + (passengers?.hashCode() ?: 0)
        result = 31 * result + (cancelPenalty?.hashCode() ?: 0)
        result = 31 * result + (totalPrice?.hashCode() ?: 0)
        result = 31 * result + (totalTaxes?.hashCode() ?: 0)
        result = 31 * result + (changePenalty?.hashCode() ?: 0)
        result = 31 * result + (discount?.hashCode() ?: 0)
        result = 31 * result + (refundable?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (flights?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (sourceCurrency?.hashCode() ?: 0)
        result = 31 * result + (convertedCurrency?.hashCode() ?: 0)
        result = 31 * result + (tripType?.hashCode() ?: 0)
        return result
    }
}
