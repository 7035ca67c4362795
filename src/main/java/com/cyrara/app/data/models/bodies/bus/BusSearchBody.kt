/*
 * Holds a bus search for a date between two station ids, with platform, currency, region and
 * segment id filled in from app state when the public constructor runs.
 */
package com.cyrara.app.data.models.bodies.bus

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.PrefManager
import com.cyrara.app.utils.AnalyticsTracker
import java.io.Serializable

/**
 * Currency and region are vals read once at construction, so later PrefManager changes do not
 * reach an existing body; segmentId becomes null whenever analytics or any link in that call chain
 * is null.
 */
data class BusSearchBody private constructor(
    @SerializedName("date")
    var date: String?,

    @SerializedName("from_station_id")
    var fromStationId: Int?,

    @SerializedName("to_station_id")
    var toStationId: Int?,

    @SerializedName("platform_type")
    private var platformType: String?,

    @SerializedName("currency")
    private val currency: String?,

    @SerializedName("region")
    private val region: String?,

    @SerializedName("segment_id")
    private var segmentId: String?
) : Serializable {
    // Platform, currency, region and the analytics anonymous id are filled in from app state.
    constructor(date: String?, fromStationId: Int?, toStationId: Int?) : this(
        date,
        fromStationId,
        toStationId,
        "ANDROID",
        PrefManager.currency,
        PrefManager.region.regionString,
        AnalyticsTracker.analytics?.analyticsContext?.traits()?.anonymousId()
    )
}
