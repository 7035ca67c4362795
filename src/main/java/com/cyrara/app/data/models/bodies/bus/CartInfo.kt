/*
 * Holds a coach choice with boarding and dropping point ids, seat ids and passengers; BusCartBody
 * nests it under cart_info.
 */
package com.cyrara.app.data.models.bodies.bus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Passengers is an ArrayList of Serializable BusPassenger, so the nested cart stays
 * Java-serializable.
 */
data class CartInfo(
    @SerializedName("boarding_point")
    private var boardingPoint: Int?,

    @SerializedName("coach_id")
    private var coachId: String?,

    @SerializedName("dropping_point")
    private var droppingPoint: Int?,

    @SerializedName("seat_id_list")
    private var seatIdList: List<Int>?,

    @SerializedName("passenger_list")
    private var passengers: ArrayList<BusPassenger>?
) : Serializable
