/*
 * Stores a list of LayoverAirportItem objects as JSON text via Gson and rebuilds them on read,
 * matching JSON fields to properties by name.
 */
package com.cyrara.app.data.models.roomdb

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyrara.app.data.models.responses.flight.LayoverAirportItem

class LayoverAirportListConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromJsonString(value: String): List<LayoverAirportItem> {
        // The TypeToken keeps the element type, so Gson builds LayoverAirportItem objects rather
        // than generic maps.
        val listType = object : TypeToken<List<LayoverAirportItem>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun toJsonString(value: List<LayoverAirportItem>): String {
        return gson.toJson(value)
    }
}
