/*
 * Lists the filter choices offered for bus search results: coach types, seat types, operators and
 * a fare range.
 */
package com.cyrara.app.data.models.responses.bus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The fare bounds differ in type, with minFare a Double and maxFare an Int.
 */
data class BusFilterResult(
    @SerializedName("coach_type")
    var coachType: List<String>?,
    @SerializedName("company")
    var company: List<Company>?,
    @SerializedName("max_fare")
    var maxFare: Int?,
    @SerializedName("min_fare")
    var minFare: Double?,
    @SerializedName("seat_type")
    var seatType: List<String>?
) : Serializable {
}
