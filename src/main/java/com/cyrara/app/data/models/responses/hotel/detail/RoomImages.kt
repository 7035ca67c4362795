/*
 * Pairs an id with a list of Image entries; either stays null when missing.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RoomImages(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("images") var images: List<Image>? = null
) : Serializable
