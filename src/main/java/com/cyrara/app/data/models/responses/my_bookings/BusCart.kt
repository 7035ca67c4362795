/*
 * Holds a bus cart read by Gson: the journey, operator, route, boarding and dropping points, coach
 * and its seat list.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * id defaults to 0 rather than null when the key is absent; boardingPoint and droppingPoint share
 * the IngPoint type under different keys.
 */
data class BusCart(
    val id: Int? = 0,
    @SerializedName("cart_status")
    val cartStatus: String? = null,
    @SerializedName("journey_date")
    val journeyDate: String? = null,
    @SerializedName("bus_operator")
    val busOperator: BusOperator? = null,
    val route: BusRoute? = null,
    @SerializedName("boarding_point")
    val boardingPoint: IngPoint? = null,
    @SerializedName("dropping_point")
    val droppingPoint: IngPoint? = null,
    @SerializedName("coach_no")
    val coachNo: String? = null,
    @SerializedName("coach_type")
    val coachType: String? = null,
    @SerializedName("coach_seat_list")
    val coachSeatList: List<BusCoachSeatList>? = null
) : Serializable
