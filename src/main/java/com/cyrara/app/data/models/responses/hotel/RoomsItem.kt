/*
 * Pairs a room id and its count of available rooms with that room's rate options; only rateOptions
 * can be reassigned after parsing.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RoomsItem(
    @SerializedName("room_id")
    val roomId: Int? = null,
    @SerializedName("available_room")
    val availableRoom: Int? = null,
    @SerializedName("rate_options")
    var rateOptions: List<RateOptionsItem?>? = null
) : Serializable
