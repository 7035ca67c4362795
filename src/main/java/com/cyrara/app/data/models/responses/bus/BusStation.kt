/*
 * Holds a bus station's city, id and name as parsed from JSON.
 */
package com.cyrara.app.data.models.responses.bus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BusStation(
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("station_name")
    var stationName: String? = null
) : Serializable {
    /**
     * Takes the name before the id and reorders them, so ("CityA", "Main Stand", 5) gives id 5.
     */
    constructor(city: String?, stationName: String?, id: Int?) : this(city, id, stationName)
}
