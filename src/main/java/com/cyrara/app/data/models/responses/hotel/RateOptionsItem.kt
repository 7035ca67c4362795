/*
 * Describes one bookable rate option as Gson reads it from JSON: its rate key and slot, several
 * Float prices, board type, cancellation rules, occupancy counts and a tax label.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property has a default, so Kotlin generates a no-arg constructor that Gson can use: a
 * missing room_count then gives 1 and a missing tax_type gives "Taxes & Fee", while an explicit
 * JSON null still sets null. Java serialization also needs SlotInfo, BoardType and
 * CancellationPolicyItem to be Serializable.
 */
data class RateOptionsItem(
    @SerializedName("rate_key")
    val rateKey: String? = null,
    @SerializedName("slot_info")
    val slotInfo: SlotInfo? = null,
    @SerializedName("rack_rate")
    val rackRate: Float? = null,
    @SerializedName("exclusive_rate")
    val exclusiveRate: Float? = null,
    @SerializedName("included")
    val included: List<String>? = null,
    @SerializedName("property_fees")
    val propertyFees: Float? = null,
    @SerializedName("board_type")
    val boardType: BoardType? = null,
    @SerializedName("bar_rate")
    val barRate: Float? = null,
    @SerializedName("extra_bed")
    val extraBed: Int? = null,
    @SerializedName("cancellation_policy")
    val cancellationPolicy: List<CancellationPolicyItem>? = null,
    @SerializedName("max_occupancies")
    val maxOccupancies: Int? = null,
    @SerializedName("rate_class")
    val rateClass: String? = null,
    @SerializedName("room_count")
    val roomCount: Int? = 1,
    @SerializedName("adult")
    val adult: Int? = null,
    @SerializedName("child")
    val child: Int? = null,
    @SerializedName("tax_type")
    val taxType: String? = "Taxes & Fee",
) : Serializable
