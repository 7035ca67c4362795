/*
 * Bundles hotel details, room options, discounts, add-ons and a type string for a booking; Gson
 * maps it using camelCase keys.
 */
package com.cyrara.app.data.models.bodies.hotel

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.addon.AddonItem
import com.cyrara.app.data.models.responses.hotel.detail.HotelDetail
import java.io.Serializable

/**
 * Every property has a default, so Kotlin code can build it with no arguments. Note that
 * roomOptionList uses the JSON key roomOption. Built that way, addon starts as an empty list and,
 * being a var, can be replaced later.
 */
data class BookingMeta(
        @SerializedName("aggregatedDiscount")
        val aggregatedDiscount: Discount? = null,
        @SerializedName("discount")
        val discount: Discount? = null,
        @SerializedName("hotelData")
        val hotelData: HotelDetail? = null,
        @SerializedName("roomOption")
        val roomOptionList: List<RoomOption>? = null,
        @SerializedName("addon")
        var addon: List<AddonItem>? = ArrayList(),
        @SerializedName("type")
        val type: String? = null
        ) : Serializable
