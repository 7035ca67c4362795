/*
 * Holds the guest search settings, which default to one room with two adults and no children.
 */
package com.cyrara.app.data.models.bodies.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RoomParams(
    @SerializedName("rooms") var rooms: Int = 1,
    @SerializedName("children") var children: Int = 0,
    @SerializedName("child_age_list") var childAgeList: ArrayList<Int> = arrayListOf(),
    @SerializedName("adults") var adults: Int = 2
) : Serializable {

    /**
     * Adds children to adults and ignores rooms; with the defaults this gives 0 + 2 = 2.
     */
    fun getTotalGuests(): Int {
        return children + adults
    }

}
