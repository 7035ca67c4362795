/*
 * Holds nullable adult and child guest counts for a hotel booking, read from JSON.
 */
package com.cyrara.app.data.models.responses.booking

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HotelPax(
    @SerializedName("adult")
    val adult: Int? = null,
    @SerializedName("child")
    val child: Int? = null
) : Serializable
