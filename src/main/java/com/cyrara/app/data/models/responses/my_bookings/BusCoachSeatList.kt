/*
 * Bus coach seat read from JSON by Gson, with grid position, number, fare, status, color and deck.
 * Every parameter has a default, so missing keys keep 0 or null.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BusCoachSeatList(
    val fare: String? = null,
    val xaxis: Int? = 0,
    val yaxis: Int? = 0,
    @SerializedName("seatId")
    val seatID: Int? = 0,
    val seatNo: String? = null,
    val status: String? = null,
    val colorCode: String? = null,
    val deckTitle: String? = null,
    @SerializedName("seatTypeId")
    val seatTypeID: String? = null
) : Serializable
