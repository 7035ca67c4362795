/*
 * Gson model for a hotel's availability: its room list, minimum and maximum rates and rack rates,
 * tax rate, discount and currency code, all as nullable values.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.Discount

/**
 * Unlike the other models here, it does not implement Serializable.
 */
data class Availability(

    @SerializedName("rooms")
    val rooms: List<RoomsItem?>? = null,

    @SerializedName("max_rack_rate")
    val maxRackRate: Float? = null,

    @SerializedName("max_rate")
    val maxRate: Float? = null,

    @SerializedName("discount")
    val discount: Discount? = null,

    @SerializedName("currency")
    val currency: String? = null,

    @SerializedName("min_rack_rate")
    val minRackRate: Float? = null,

    @SerializedName("min_rate")
    val minRate: Float? = null,

    @SerializedName("tax_rate")
    val taxRate: Float? = null
)
