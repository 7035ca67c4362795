/*
 * A bookable tour option and the root of the chain TourOption, TourDetails, TourLocation,
 * TourCountry. Its equals and hashCode walk that whole chain, so two options are equal only when
 * every nested field agrees.
 */
package com.cyrara.app.data.models.responses.my_bookings

import java.io.Serializable

class TourOption : Serializable {
    override fun toString(): String {
        return "TourOption(tour=$tour, name=$name, description=$description)"
    }

    val tour: TourDetails? = null
    /**
     * name and description are private and have no getters, so only toString, equals and hashCode
     * read them.
     */
    private val name: String? = null
    private val description: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TourOption) return false
        if (tour != other.tour) return false
        if (name != other.name) return false
        if (description != other.description) return false
        return true
    }

    override fun hashCode(): Int {
        var result = tour?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }
}
