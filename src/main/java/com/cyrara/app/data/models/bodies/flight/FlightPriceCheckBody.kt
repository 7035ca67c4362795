/*
 * Carries the request body for a flight price check: the chosen result, the search, the option and
 * passenger lists, and the full flight details. Gson serializes these under the annotated keys.
 * equals, hashCode and toString all walk the same five fields, so two bodies with equal content
 * compare and hash alike.
 */
package com.cyrara.app.data.models.bodies.flight

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.flight.FlightResultsItem

import java.io.Serializable

class FlightPriceCheckBody(
    @SerializedName("result") private var result: String?,
    options: ArrayList<String>?,
    @SerializedName("search") private var search: String,
    pax: ArrayList<String>?,
    @SerializedName("flight_details") private var flightDetails: FlightResultsItem?
) : Serializable {

    /**
     * options and pax arrive as plain ArrayList parameters and are stored here as List fields,
     * which carry the JSON keys Gson writes.
     */
    @SerializedName("options")
    private var options: List<String>? = options

    @SerializedName("pax")
    private var pax: List<String>? = pax

    /**
     * Folds the five fields in declaration order with multiplier 31, and a null field counts as 0.
     * For example, with only search set to "x", the steps give 0, 0, 120, 3720 and then 115320.
     */
    override fun hashCode(): Int {
        var result1 = result?.hashCode() ?: 0
        result1 = 31 * result1 + (options?.hashCode() ?: 0)
        result1 = 31 * result1 + search.hashCode()
        result1 = 31 * result1 + (pax?.hashCode() ?: 0)
        result1 = 31 * result1 + (flightDetails?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "FlightPriceCheckBody(" +
                "result=$result, " +
                "options=$options, " +
                "search=$search, " +
                "pax=$pax, " +
                "flightDetails=$flightDetails)"
    }

    /**
     * Compares the same fields as hashCode. The lists compare by content, and flightDetails uses
     * its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightPriceCheckBody) return false

        if (result != other.result) return false
        if (options != other.options) return false
        if (search != other.search) return false
        if (pax != other.pax) return false
        if (flightDetails != other.flightDetails) return false

        return true
    }
}
