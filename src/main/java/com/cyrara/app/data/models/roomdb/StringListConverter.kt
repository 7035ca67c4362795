/*
 * Stores a list of strings as one JSON array in a text column, so strings that contain commas
 * survive the round trip.
 */
package com.cyrara.app.data.models.roomdb

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringListConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromJsonString(value: String): List<String> {
        // The TypeToken fixes the element type as String for Gson.
        val listType = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun toJsonString(value: List<String>): String {
        return gson.toJson(value)
    }
}
