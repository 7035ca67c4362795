/*
 * Collects a room list with its currency, discount, minimum and maximum rate, and tax rate, as
 * Gson decodes them.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.responses.hotel.RoomsItem
import java.io.Serializable

/**
 * taxRate alone is a val, so it cannot be reassigned after construction or deserialization, while
 * the other properties can.
 */
data class AvailableRooms(
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("discount")
    var discount: Discount? = null,
    @SerializedName("max_rate")
    var maxRate: Float? = null,
    @SerializedName("min_rate")
    var minRate: Float? = null,
    @SerializedName("rooms")
    var rooms: List<RoomsItem>? = null,
    @SerializedName("tax_rate")
    val taxRate: Float? = null
) : Serializable
