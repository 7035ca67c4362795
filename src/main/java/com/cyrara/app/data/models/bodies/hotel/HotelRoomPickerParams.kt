/*
 * Holds the guest setup of each picked room, and sums or flattens it across all rooms.
 */
package com.cyrara.app.data.models.bodies.hotel

import java.io.Serializable

data class HotelRoomPickerParams(
    val paramsList: ArrayList<RoomParams> = ArrayList()
) : Serializable {

    override fun toString(): String {
        return "HotelRoomPickerParams(paramsList=$paramsList)"
    }

    /**
     * Flattens every room's child ages into one comma-separated string. For example, ages [4,7]
     * and [2] give "4,7,2". The trailing comma is cut off, and no ages at all give "".
     */
    fun getIdsCsv(): String {
        var result = ""
        paramsList.forEach { roomParam ->
            roomParam.childAgeList.forEach {
                result += "$it,"
            }
        }
        if (result != "") result = result.substring(0, result.length - 1)
        return result
    }

    fun getTotalAdults(): Int {
        var totalAdults = 0
        paramsList.forEach {
            totalAdults += it.adults
        }
        return totalAdults
    }

    /**
     * Adds up each room's stored children count. It does not count the entries in childAgeList.
     */
    fun getTotalChildren(): Int {
        var totalChildren = 0
        paramsList.forEach {
            totalChildren += it.children
        }
        return totalChildren

    }

}
