/*
 * Holds optional lower and upper float bounds read from the JSON keys min and max.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PriceRange(
    @SerializedName("min")
    val min: Float? = null,
    @SerializedName("max")
    val max: Float? = null
) : Serializable
