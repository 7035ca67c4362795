/*
 * Describes a bus cart as Gson parses it: operator, coach and its seat list, boarding and dropping
 * points, route, journey date, and a convenience fee with its currency.
 */
package com.cyrara.app.data.models.responses.bus

import com.google.gson.annotations.SerializedName

/**
 * The class is not Serializable, and no argument has a default, so code that builds one must pass
 * all twelve values.
 */
data class BusCartResult(
    @SerializedName("boarding_point")
    var boardingPoint: BoardingPoint?,
    @SerializedName("bus_operator")
    var busOperator: Company?,
    @SerializedName("cart_status")
    var cartStatus: String?,
    @SerializedName("coach_no")
    var coachNo: String?,
    @SerializedName("coach_seat_list")
    var coachSeatList: List<Seat>?,
    @SerializedName("coach_type")
    var coachType: String?,
    @SerializedName("convenience_fee")
    var convenienceFee: Float?,
    @SerializedName("dropping_point")
    var droppingPoint: DroppingPoint?,
    @SerializedName("id")
    var id: Int?,
    @SerializedName("journey_date")
    var journeyDate: String?,
    @SerializedName("route")
    var route: Route?,
    @SerializedName("currency")
    var currency: String?
) {
}
