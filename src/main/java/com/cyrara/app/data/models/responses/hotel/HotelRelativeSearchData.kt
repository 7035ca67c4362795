/*
 * Gson-mapped record for one hotel in a relative search result. Wire keys map through
 * @SerializedName, and every field defaults to null, so a missing key leaves that field null.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HotelRelativeSearchData(
    @SerializedName("hotel_id")
    private var hotelId: Int? = null,

    @SerializedName("content")
    val content: HotelRelativeSearchDataContent? = null,

    @SerializedName("next_available_check_in_date")
    val nextAvailableCheckInDate: String? = null,

    @SerializedName("next_available_check_out_date")
    val nextAvailableCheckOutDate: String? = null,

    @SerializedName("is_relative_hotel")
    val isRelativeHotel: Boolean? = null
) : Serializable
