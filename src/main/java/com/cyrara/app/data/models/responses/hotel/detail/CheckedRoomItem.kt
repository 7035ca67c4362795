/*
 * Describes one room by code and name, together with its list of rate options, as read from JSON.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.hotel.RateOptionsItem
import java.io.Serializable

/**
 * Implements Serializable, and every field stays null when its key is missing.
 */
data class CheckedRoomItem(
    @SerializedName("code") var code: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("rates") var rates: List<RateOptionsItem>? = null
) : Serializable
