/*
 * Wraps a hotel detail response: the HotelSearchBody under search_params, an id, and the
 * HotelDetail under data, all nullable.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import java.io.Serializable

data class SingleHotelResult(
    @SerializedName("search_params") var searchParams: HotelSearchBody? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("data") var data: HotelDetail? = null
) : Serializable
