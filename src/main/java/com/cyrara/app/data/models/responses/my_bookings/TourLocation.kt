/*
 * A tour location with a name, a nested TourCountry and the gz_cities flag. equals and hashCode
 * compare all three fields, and the country comparison delegates to TourCountry, so two locations
 * match only when their countries match field by field.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TourLocation : Serializable {
    override fun toString(): String {
        return "TourLocation(name=$name, country=$country, gzCities=$gzCities)"
    }

    val name: String? = null
    val country: TourCountry? = null
    @SerializedName("gz_cities")
    private val gzCities: Boolean? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TourLocation) return false
        if (name != other.name) return false
        if (country != other.country) return false
        if (gzCities != other.gzCities) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (country?.hashCode() ?: 0)
        // A Boolean hashes to 1231 for true and 1237 for false on the JVM, and null adds 0 here.
        result = 31 * result + (gzCities?.hashCode() ?: 0)
        return result
    }
}
