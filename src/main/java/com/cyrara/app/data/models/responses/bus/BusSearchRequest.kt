/*
 * Records a bus search as sent or echoed back: travel date and the from and to stations, both as
 * objects and as ids.
 */
package com.cyrara.app.data.models.responses.bus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The id fields are private, so other code sees only the station objects, and the secondary
 * constructor leaves both ids null.
 */
data class BusSearchRequest(
    @SerializedName("date")
    var date: String?,
    @SerializedName("from_station")
    var fromStation: FromStation?,
    @SerializedName("from_station_id")
    private var fromStationId: Int?,
    @SerializedName("to_station")
    var toStation: ToStation?,
    @SerializedName("to_station_id")
    private var toStationId: Int?
) : Serializable {
    // Station ids are left unset when a request is built from the stations
    constructor(date: String?, fromStation: FromStation?, toStation: ToStation?) :
        this(date, fromStation, null, toStation, null)
}
