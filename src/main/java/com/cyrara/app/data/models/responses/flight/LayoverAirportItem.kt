/*
 * Describes a layover airport by name and IATA code, plus a local selection flag.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only isSelected is mutable; it has no serialized name and defaults to false unless the JSON
 * carries an isSelected key.
 */
data class LayoverAirportItem(

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("iata_code")
    val iataCode: String? = null,

    @Expose
    var isSelected: Boolean = false,

    ) : Serializable
