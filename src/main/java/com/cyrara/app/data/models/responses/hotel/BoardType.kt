/*
 * Serializable board type model; the JSON keys board_code and description are exposed under
 * hotel-prefixed property names, and absent keys leave null.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BoardType(

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("board_code")
    val hotelBoardCode: String? = null,

    @SerializedName("description")
    val hotelBoardDescription: String? = null,

    @SerializedName("hotel_board_type_name")
    val hotelBoardTypeName: String? = null): Serializable
