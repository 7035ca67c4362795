/*
 * A country entry from a booking response, with the JSON key country_name mapped to countryName.
 * equals and hashCode both use id, country and countryName. Because TourLocation compares its
 * country field with this equals, location equality depends on all three values here.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TourCountry : Serializable {
    override fun toString(): String {
        return "TourCountry(id=$id, country=$country, countryName=$countryName)"
    }

    @SerializedName("country_name")
    val countryName: String? = null
    private val country: String? = null
    private val id: Int? = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TourCountry) return false
        if (id != other.id) return false
        if (country != other.country) return false
        if (countryName != other.countryName) return false
        return true
    }

    override fun hashCode(): Int {
        // id serves as its own hash and a null id counts as 0. With id=5 and both strings null,
        // the result is 5*31*31 = 4805.
        var result = id ?: 0
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (countryName?.hashCode() ?: 0)
        return result
    }
}
