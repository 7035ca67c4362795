/*
 * Describes one room choice with its occupancy, prices and rate key, all nullable with null
 * defaults.
 */
package com.cyrara.app.data.models.bodies.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * rateKey is typed Any, so Gson fills it with whatever JSON arrives, such as a string, a Double, a
 * list or a map. net is an Int, while rack and propertyFees are Floats.
 */
data class RoomOption(
    @SerializedName("adults") var adults: Int? = null,
    @SerializedName("child_age_list") var childAgeList: List<Int>? = null,
    @SerializedName("children") var children: Int? = null,
    @SerializedName("index") var index: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("net") var net: Int? = null,
    @SerializedName("rack") var rack: Float? = null,
    @SerializedName("rateKey") var rateKey: Any? = null,
    @SerializedName("room_id") val roomId: Int? = null,
    @SerializedName("property_fees") val propertyFees: Float? = null,
) : Serializable
