/*
 * Holds the parameters for looking up one hotel and is serialized by Gson under the same field
 * names as the search body. Currency, region and segment id are read from PrefManager and the
 * analytics context when an instance is built. It has a single helper that totals guests across
 * rooms.
 */
package com.cyrara.app.data.models.bodies.hotel

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.PrefManager
import com.cyrara.app.utils.AnalyticsTracker

import java.io.Serializable

data class HotelSingleSearchBody(
    @field:SerializedName("hotel_id")
    var hotelId: Int? = 0,
    @field:SerializedName("check_out_date")
    var checkOutDate: String? = null,
    @field:SerializedName("platform_type")
    var platformType: String? = "ANDROID",
    @field:SerializedName("occupancies")
    var occupancies: List<RoomParams>? = null,
    @field:SerializedName("currency")
    val currency: String? = PrefManager.currency,
    @field:SerializedName("region")
    val region: String? = PrefManager.region.regionString,
    @field:SerializedName("check_in_date")
    var checkInDate: String? = null,
    @field:SerializedName("segment_id")
    var segmentId: String? = AnalyticsTracker.analytics?.analyticsContext?.traits()?.anonymousId()
) : Serializable {

    /**
     * Adds up each room's RoomParams.getTotalGuests. A null or empty occupancies list gives 0.
     */
    fun getTotalGuests(): Int {
        var totalGuests = 0
        occupancies?.forEach {
            totalGuests += it.getTotalGuests()
        }
        return totalGuests
    }

}
