/*
 * Describes one seat from a seat-layout response: its fare, status, type and deck, plus its grid
 * position as xaxis and yaxis, mapped by Gson from camelCase keys.
 */
package com.cyrara.app.data.models.responses.bus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Seat(
    @SerializedName("colorCode")
    var colorCode: String?,
    @SerializedName("deckTitle")
    var deckTitle: Any?,
    @SerializedName("fare")
    var fare: String?,
    @SerializedName("seatId")
    var seatId: Int?,
    @SerializedName("seatNo")
    var seatNo: String?,
    @SerializedName("seatTypeId")
    var seatTypeId: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("xaxis")
    var xaxis: Int?,
    @SerializedName("yaxis")
    var yaxis: Int?
) : Serializable {
    /**
     * Makes a seat known only by grid position, with every other field null; for example, Seat(2,
     * 3) has null seatNo, fare and status.
     */
    constructor(xaxis: Int?, yaxis: Int?) : this(null, null, null, null, null, null, null, xaxis, yaxis)
}
