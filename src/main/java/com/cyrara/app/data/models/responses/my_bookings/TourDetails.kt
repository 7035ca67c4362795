/*
 * A tour's name and location. equals checks id, name and location, and the location check runs
 * through TourLocation.equals and then TourCountry.equals.
 */
package com.cyrara.app.data.models.responses.my_bookings

import java.io.Serializable

class TourDetails : Serializable {
    override fun toString(): String {
        return "TourDetails(id=$id, name=$name, location=$location)"
    }

    val name: String? = null
    val location: TourLocation? = null
    private val id: Int? = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TourDetails) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (location != other.location) return false
        return true
    }

    override fun hashCode(): Int {
        // This is the same 31-multiplier fold as in the other models, written inline as
        // ((id*31)+name)*31+location. Each null term counts as 0, so equal objects always hash
        // alike.
        return ((id?.hashCode() ?: 0) * 31 + (name?.hashCode() ?: 0)) * 31 + (location?.hashCode() ?: 0)
    }

}
