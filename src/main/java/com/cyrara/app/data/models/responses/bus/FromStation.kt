/*
 * Holds a departure station read by Gson from the JSON keys city, id and station_name, and can go
 * through Java serialization.
 */
package com.cyrara.app.data.models.responses.bus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FromStation(
    @SerializedName("city")
    var city: Any?,
    @SerializedName("id")
    var id: Int?,
    @SerializedName("station_name")
    var stationName: String?
) : Serializable {
    /**
     * Builds a station without an id, so id stays null and city holds the String passed in.
     */
    constructor(city: String?, station_name: String?) : this(city, null, station_name)
}
