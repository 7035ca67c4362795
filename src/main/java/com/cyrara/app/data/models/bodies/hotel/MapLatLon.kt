/*
 * Holds a coordinate pair as nullable strings, so callers must parse them before doing any
 * arithmetic.
 */
package com.cyrara.app.data.models.bodies.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MapLatLon(
    @SerializedName("lat") var lat: String? = null,
    @SerializedName("lon") var lon: String? = null
) : Serializable
