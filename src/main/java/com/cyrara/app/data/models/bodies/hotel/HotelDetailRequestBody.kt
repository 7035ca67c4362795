/*
 * Asks for one hotel's details. Currency and region default to PrefManager's values, read once at
 * construction, and serialize under their property names.
 */
package com.cyrara.app.data.models.bodies.hotel

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.PrefManager
import java.io.Serializable

data class HotelDetailRequestBody(
    @SerializedName("hotel_id") val hotelId: Int,
    @SerializedName("user_journey_id") val userJourneyId: Int,
    val currency: String? = PrefManager.currency,
    val region: String? = PrefManager.region.regionString
) : Serializable
