/*
 * Gson model for one location search hit, holding index, type, id and score metadata plus the
 * nested Source record; every property is private, nullable and null by default.
 */
package com.cyrara.app.view.pickers.hotel.city_picker.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HotelLocation(
    @SerializedName("_index") private val index: String? = null,
    @SerializedName("_type") private val type: String? = null,
    @SerializedName("_source") private val source: Source? = null,
    @SerializedName("_id") private val id: String? = null,
    @SerializedName("_score") private val score: Double? = null,
) : Serializable
