/*
 * Models a location search result that Gson maps from JSON using the snake_case keys in the
 * annotations. It is Serializable so it can be passed between components, and it can be converted
 * into the response-side Hit type. Every field is nullable and defaults to null, so a missing key
 * leaves that property null instead of failing.
 */
package com.cyrara.app.data.models.bodies.hotel

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.hotel.Hit
import java.io.Serializable

/**
 * Coordinates are nested in a MapLatLon under the lat_lon key, but the property is named
 * mapLatLon. Equality and copy come from the data class and cover all fifteen fields.
 */
data class LocationObject(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("search_text_hotel") val searchTextHotel: String? = null,
    @SerializedName("search_text_city") val searchTextCity: String? = null,
    @SerializedName("search_text_destination") val searchTextDestination: String? = null,
    @SerializedName("search_text_area") val searchTextArea: String? = null,
    @SerializedName("search_text") val searchText: String? = null,
    @SerializedName("search_type") val searchType: String? = null,
    @SerializedName("lat_lon") val mapLatLon: MapLatLon? = null,
    @SerializedName("hotel") val hotel: String? = null,
    @SerializedName("street") val street: String? = null,
    @SerializedName("area") val area: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("destination") val destination: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("code") val code: String? = null,
) : Serializable {
    /**
     * Only area, city, country, id, searchText, searchType and street carry over;
     * hotel, destination, code, coordinates and per-field search texts are dropped.
     */
    fun toHit() = Hit(
        area = area,
        city = city,
        country = country,
        id = id,
        searchText = searchText,
        searchType = searchType,
        street = street,
    )
}
