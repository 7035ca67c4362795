/*
 * Wraps the free text of a location search under the JSON key q.
 */
package com.cyrara.app.data.models.bodies.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HotelLocationSearchBody(
    @SerializedName("q")
    var searchText: String? = null,
) : Serializable
