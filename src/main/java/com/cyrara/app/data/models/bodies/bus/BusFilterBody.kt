/*
 * Holds filter choices for a bus search (companies, coach and seat types, a fare range as strings,
 * departure values) plus paging, to be written as JSON by Gson. Callers go through the public
 * constructor, which fixes limit, and may then change offset, the only public mutable field.
 */
package com.cyrara.app.data.models.bodies.bus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BusFilterBody private constructor(
    @SerializedName("search_id")
    private var searchId: Int?,

    @SerializedName("company_id")
    private var companyId: List<String>?,

    @SerializedName("coach_type")
    private var coachType: List<String>?,

    @SerializedName("seat_type")
    private var seatType: List<String>?,

    @SerializedName("min_fare")
    private var minFare: String?,

    @SerializedName("max_fare")
    private var maxFare: String?,

    private var departure: List<Int>?,

    private var limit: Int,

    var offset: Int
) : Serializable {
    // Page size is always 10; limit still takes part in equals, hashCode and toString.
    constructor(
        searchId: Int?,
        companyId: List<String>?,
        coachType: List<String>?,
        seatType: List<String>?,
        minFare: String?,
        maxFare: String?,
        departure: List<Int>?,
        offset: Int
    ) : this(searchId, companyId, coachType, seatType, minFare, maxFare, departure, 10, offset)
}
