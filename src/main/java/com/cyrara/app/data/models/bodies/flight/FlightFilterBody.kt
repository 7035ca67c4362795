/*
 * Holds the filter criteria for a flight search as a Gson request body. Each list or string goes
 * out under its snake_case JSON key. Fields without an annotation, such as limit, order_by, search
 * and offset, use their own names as keys.
 */
package com.cyrara.app.data.models.bodies.flight

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FlightFilterBody(
    val aircraft: ArrayList<String> = ArrayList(),
    @SerializedName("arrival_time") val arrivalTime: ArrayList<Int> = ArrayList(),
    @SerializedName("departure_time") val departureTime: ArrayList<Int> = ArrayList(),
    @SerializedName("layover_airports") val layoverAirports: ArrayList<String> = ArrayList(),
    @SerializedName("layover_time") val layoverTime: ArrayList<Int> = ArrayList(),
    private val limit: Int = 10,
    @SerializedName("max_price") val maxPrice: String = "",
    @SerializedName("min_price") val minPrice: String = "",
    private var order_by: List<String> = ArrayList(),
    @SerializedName("plating_carrier") val platingCarrier: ArrayList<Int> = ArrayList(),
    val refundable: ArrayList<Int> = ArrayList(),
    private val search: String,
    @SerializedName("total_stop") val totalStop: ArrayList<Int> = ArrayList()
) : Serializable {

    /**
     * This is not a constructor parameter, so each new body starts at offset 0. Gson still writes
     * it, because Gson serializes fields rather than constructor arguments.
     */
    private var offset: Int = 0

    @SerializedName("platform_type")
    private var platformType: String? = "ANDROID"

}
