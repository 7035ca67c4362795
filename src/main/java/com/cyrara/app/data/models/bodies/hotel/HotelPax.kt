/*
 * Holds one guest's name, type and the room they belong to, with value equality written out by
 * hand.
 */
package com.cyrara.app.data.models.bodies.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HotelPax(roomId: Int?, type: String?) : Serializable {

    @SerializedName("name") var name: String? = ""
    @SerializedName("roomId") var roomId: Int? = roomId
    @SerializedName("surname") var surname: String? = ""
    @SerializedName("type") var type: String? = type

    /**
     * Joins the two parts with one space. The blank defaults give " ", and a null part prints as
     * the text null.
     */
    fun getFullName(): String? = "$name $surname"

    override fun toString(): String {
        return "HotelPax(name=$name, roomId=$roomId, surname=$surname, type=$type)"
    }

    /**
     * equals and hashCode use the same four fields, so a HotelPax can be a key in hash sets and
     * maps. All four fields are var, so changing one after insertion stops lookups from finding
     * the entry.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotelPax) return false

        return name == other.name &&
                roomId == other.roomId &&
                surname == other.surname &&
                type == other.type
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (roomId?.hashCode() ?: 0)
        result = 31 * result + (surname?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

}
