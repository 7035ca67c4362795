/*
 * Holds a price check's source, total net and room items, read from the JSON key rooms. currency
 * has no SerializedName, so Gson reads it under its own property name.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class CheckedPriceData(

    @SerializedName("source")
    var source: Int? = null,

    @SerializedName("total_net")
    var totalNet: Float? = null,

    @SerializedName("rooms")
    var checkedRoomItems: ArrayList<CheckedRoomItem>? = null,

    var currency: String? = null
) : Serializable
