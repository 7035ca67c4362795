/*
 * Carries a hotel's address from JSON. It pairs numeric city and destination ids with readable
 * city and country names and a street line.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * city is an Int id and cityName is its text. Both country fields are Strings.
 */
data class HotelAddress(
    @SerializedName("area") var area: String? = null,
    @SerializedName("city") var city: Int? = null,
    @SerializedName("city_name") var cityName: String? = null,
    @SerializedName("country") var country: String? = null,
    @SerializedName("country_name") var countryName: String? = null,
    @SerializedName("destination") var destination: Int? = null,
    @SerializedName("hotel_source") var hotelSource: Int? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("street_address") var streetAddress: String? = null
) : Serializable
