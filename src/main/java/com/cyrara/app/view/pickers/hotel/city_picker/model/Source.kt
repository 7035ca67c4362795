/*
 * Gson model for the body of a location search hit: city, hotel, area, country, destination and
 * code fields, several search texts and a search type, all private, nullable and null by default.
 */
package com.cyrara.app.view.pickers.hotel.city_picker.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Source(
    @SerializedName("area") private val area: Any? = null,
    @SerializedName("search_text_city") private val searchTextCity: String? = null,
    @SerializedName("search_text_hotel") private val searchTextHotel: String? = null,
    @SerializedName("destination") private val destination: String? = null,
    @SerializedName("country") private val country: String? = null,
    @SerializedName("code") private val code: String? = null,
    @SerializedName("city") private val city: String? = null,
    @SerializedName("hotel") private val hotel: Any? = null,
    @SerializedName("id") private val id: Int? = null,
    @SerializedName("search_type") private val searchType: String? = null,
    @SerializedName("search_text_area") private val searchTextArea: Any? = null,
    @SerializedName("search_text") private val searchText: String? = null,
) : Serializable
