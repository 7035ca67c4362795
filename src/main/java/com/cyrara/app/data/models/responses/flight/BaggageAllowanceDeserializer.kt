/*
 * Lets Gson read a baggage value that arrives either as an array or as one object, and always
 * returns a list.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type

class BaggageAllowanceDeserializer : JsonDeserializer<Any>, Serializable {
    /**
     * For example, [{"Type":...}] gives a list of BaggageAllowance, while {"max_weight":...} gives
     * a one-item list holding a BaggageAllowanceOld.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Any = if (json is JsonArray) {
        // when baggage is array of BaggageAllowance
        val list = object : TypeToken<ArrayList<BaggageAllowanceResponse.BaggageAllowance?>?>() {}.type
        // The anonymous TypeToken keeps the generic element type, which erasure would otherwise
        // drop.
        context.deserialize<List<BaggageAllowanceResponse.BaggageAllowance?>>(json, list)
    } else {
        // when baggage is a single BaggageAllowanceOld
        listOf(context.deserialize(json, BaggageAllowanceResponse.BaggageAllowanceOld::class.java))
    }
}
