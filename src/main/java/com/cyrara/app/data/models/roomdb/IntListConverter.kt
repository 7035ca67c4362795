/*
 * Stores a list of integers as JSON text in one column via Gson and parses it back on read.
 */
package com.cyrara.app.data.models.roomdb

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class IntListConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromJsonString(value: String): List<Int> {
        // The TypeToken keeps the Int element type that erasure would lose, so "[1,2]" parses to
        // [1, 2].
        val listType = object : TypeToken<List<Int>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun toJsonString(value: List<Int>): String {
        return gson.toJson(value)
    }
}
