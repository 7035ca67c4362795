/*
 * Gson model of a destination whose fields all default to null, with the "iata_code" key read into
 * ietaCode.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DestinationDetails(
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("iata_code")
    val ietaCode: String? = null
) : Serializable
