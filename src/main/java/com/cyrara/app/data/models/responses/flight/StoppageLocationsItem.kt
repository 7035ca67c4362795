/*
 * Describes one stop on a flight by pairing an airport code with its layover time; both may be
 * null.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StoppageLocationsItem(

    @field:SerializedName("layover_time")
    val layoverTime: Int? = null,

    @field:SerializedName("airport_code")
    val airportCode: String? = null
) : Serializable
