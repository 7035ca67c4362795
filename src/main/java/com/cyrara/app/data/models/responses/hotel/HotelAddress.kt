/*
 * Gson maps the hotel address JSON object onto this class; every field is nullable with a null
 * default, so a missing key leaves that property null rather than failing the parse.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName

data class HotelAddress(

    @SerializedName("area")
    val area: String? = null,

    @SerializedName("street_address")
    val streetAddress: String? = null,

    @SerializedName("country")
    val country: String? = null,

    @SerializedName("city_name")
    val cityName: String? = null,

    @SerializedName("city")
    val city: String? = null,

    @SerializedName("country_name")
    val countryName: String? = null,

    @SerializedName("destination")
    val destination: Int? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("hotel_source")
    val hotelSource: Int? = null
)
