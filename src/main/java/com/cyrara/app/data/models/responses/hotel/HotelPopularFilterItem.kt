/*
 * Models one popular-filter option, builds a display label from its type and name, and defines
 * value equality over all four fields so items can be compared or kept in hashed collections.
 */
package com.cyrara.app.data.models.responses.hotel

import com.cyrara.app.utils.getRatingWord
import java.io.Serializable

class HotelPopularFilterItem : Serializable {
    var count: Int? = null

    var id: String? = null

    var name: String? = null

    var type: String? = null

    /**
     * Picks the suffix by type: star_rating with name 4 gives 4 Star, neighbourhood_area adds
     * area, and hotel_guest_rating adds the rating word for the name parsed as a float; any other
     * type shows the name alone, or an empty string when it is null.
     */
    fun getDisplayName(): String {
        return when (type) {
            "star_rating" -> StringBuilder().append(name).append(" Star").toString()
            "neighbourhood_area" -> StringBuilder().append(name).append(" area").toString()
            "hotel_guest_rating" -> StringBuilder().append(name).append(" ")
                .append(
                    name?.toFloatOrNull()?.let { getRatingWord(it) }
                ).toString()
            else -> name ?: ""
        }
    }

    override fun toString(): String {
        return "HotelPopularFilterItem(count=$count, id=$id, name=$name, type=$type)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotelPopularFilterItem) return false

        if (count != other.count) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = count ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }
}
