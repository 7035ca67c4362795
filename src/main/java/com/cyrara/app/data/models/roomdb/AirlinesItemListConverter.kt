/*
 * Lets Room keep a list of AirlinesItem in one text column, saving it as JSON with Gson and
 * reading it back.
 */
package com.cyrara.app.data.models.roomdb

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyrara.app.data.models.responses.flight.AirlinesItem

class AirlinesItemListConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromJsonString(value: String): List<AirlinesItem> {
        // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
        // AirlinesItem objects rather than untyped maps.
        val listType = object : TypeToken<List<AirlinesItem>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun toJsonString(value: List<AirlinesItem>): String = gson.toJson(value)
}
