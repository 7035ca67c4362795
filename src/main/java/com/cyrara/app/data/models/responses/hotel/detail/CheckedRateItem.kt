/*
 * Holds one checked rate as Gson reads it from JSON. It covers the adult, child and room counts,
 * two price figures, the board type, the cancellation rules, a rate key and slot details.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.hotel.BoardType

/**
 * Each property defaults to null, so a missing key stays null. rackRate is Any?, so Gson fills it
 * with whatever JSON type arrives, with numbers becoming Double.
 */
data class CheckedRateItem(
    @SerializedName("adult") var adult: Int? = null,
    @SerializedName("bar_rate") var barRate: Int? = null,
    @SerializedName("board_type") var boardType: BoardType? = null,
    @SerializedName("cancellation_policy") var cancellationPolicy: List<CancellationPolicy>? = null,
    @SerializedName("child") var child: Int? = null,
    @SerializedName("packaging") var packaging: Boolean? = null,
    @SerializedName("rack_rate") var rackRate: Any? = null,
    @SerializedName("rate_class") var rateClass: String? = null,
    @SerializedName("rate_comments") var rateComments: String? = null,
    @SerializedName("rate_key") var rateKey: String? = null,
    @SerializedName("rooms") var rooms: Int? = null,
    @SerializedName("slot_info") var slotInfo: SlotInfo? = null
)
