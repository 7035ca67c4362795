/*
 * Gson-mapped, serializable holder for the filter options a flight search response offers: layover
 * airports, aircraft, airlines, a price range, sort orders and stop counts. Every field defaults
 * to null and is filled by reflection. toString, equals and hashCode each read all six fields, so
 * two instances compare by content.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FlightFilterParams : Serializable {
    @SerializedName("layover_airport")
    val layoverAirport: ArrayList<LayoverAirportItem>? = null

    @SerializedName("aircraft")
    val aircraft: ArrayList<String>? = null

    @SerializedName("airlines")
    val airlines: ArrayList<AirlinesItem>? = null

    @SerializedName("price_range")
    val priceRange: PriceRange? = null

    /**
     * Private, so orderBy and stops are reachable from outside only through toString, equals and
     * hashCode.
     */
    @SerializedName("order_by")
    private val orderBy: List<String>? = null

    @SerializedName("stops")
    private val stops: ArrayList<Int>? = null

    override fun toString(): String {
        return "FlightFilterParams(layoverAirport=$layoverAirport, aircraft=$aircraft, airlines=$airlines, priceRange=$priceRange, orderBy=$orderBy, stops=$stops)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightFilterParams) return false

        if (layoverAirport != other.layoverAirport) return false
        if (aircraft != other.aircraft) return false
        if (airlines != other.airlines) return false
        if (priceRange != other.priceRange) return false
        if (orderBy != other.orderBy) return false
        if (stops != other.stops) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0, which matches equals treating two null fields as equal.
        var result = layoverAirport?.hashCode() ?: 0
        result = 31 * result + (aircraft?.hashCode() ?: 0)
        result = 31 * result + (airlines?.hashCode() ?: 0)
        result = 31 * result + (priceRange?.hashCode() ?: 0)
        result = 31 * result + (orderBy?.hashCode() ?: 0)
        result = 31 * result + (stops?.hashCode() ?: 0)
        return result
    }
}
