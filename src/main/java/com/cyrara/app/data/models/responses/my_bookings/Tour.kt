/*
 * Holds a tour's id, location and name, read from the JSON keys id, location and name.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Tour(
    @SerializedName("id")
    private var id: Int? = null,
    @SerializedName("location")
    private var location: TourLocation? = null,
    @SerializedName("name")
    private var name: String? = null
) : Serializable
