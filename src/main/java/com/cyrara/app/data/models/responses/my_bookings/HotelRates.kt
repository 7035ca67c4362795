/*
 * Holds one priced rate option for a hotel room, with occupancy limits, board type, cancellation
 * policies, included items and fees. It is Serializable so it can be passed as a whole, and
 * HotelRoomRates groups these per room.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.hotel.BoardType
import com.cyrara.app.data.models.responses.hotel.detail.CancellationPolicy
import java.io.Serializable

/**
 * roomCount defaults to 1 and taxType to a fixed label when the object is built in code or the key
 * is missing, but an explicit JSON null replaces these defaults with null.
 */
data class HotelRates(
    @SerializedName("adult") val adult: Int? = null,
    @SerializedName("child") val child: Int? = null,
    @SerializedName("bar_rate") val barRate: Float? = null,
    @SerializedName("rate_key") val rateKey: String? = null,
    @SerializedName("extra_bed") val extraBed: Int? = null,
    @SerializedName("rack_rate") val rackRate: String? = null,
    @SerializedName("board_type") val boardType: BoardType? = null,
    @SerializedName("rate_class") val rateClass: String? = null,
    @SerializedName("max_occupancies") val maxOccupancies: Int? = null,
    @SerializedName("occupancy") val occupancy: Map<String, String>? = null,
    @SerializedName("cancellation_policy") val cancellationPolicy: List<CancellationPolicy>? = null,
    @SerializedName("exclusive_rate") val exclusiveRate: Float? = null,
    @SerializedName("included") val included: List<String>? = null,
    @SerializedName("property_fees") val propertyFees: Float? = null,
    @SerializedName("room_count") val roomCount: Int? = 1,
    @SerializedName("tax_type") val taxType: String? = "Taxes & Fee"
) : Serializable
