/*
 * Groups a set's hotel images with per-room image lists, and the JSON "rooms" key is read into
 * roomImages.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Images(

    @SerializedName("id") val id: Int? = null,
    @SerializedName("images") val images: List<Image>? = null,
    @SerializedName("rooms") val roomImages: List<RoomImages>? = null

) : Serializable
