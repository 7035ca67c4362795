/*
 * Stores one PriceRange as JSON text via Gson and rebuilds it on read.
 */
package com.cyrara.app.data.models.roomdb

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.cyrara.app.data.models.responses.flight.PriceRange

class PriceRangeConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromJsonString(value: String): PriceRange {
        // PriceRange is not generic, so its class is enough for Gson and no TypeToken is needed.
        return gson.fromJson(value, PriceRange::class.java)
    }

    @TypeConverter
    fun toJsonString(value: PriceRange): String {
        return gson.toJson(value)
    }
}
