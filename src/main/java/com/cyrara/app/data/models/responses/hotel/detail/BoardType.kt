/*
 * Describes a board type with a code string, a display name, an id and an integer list under
 * hotel_board_type, all nullable and mapped by Gson.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BoardType(
    @SerializedName("board_code")
	var boardCode: String? = null,
    @SerializedName("hotel_board_type")
	var hotelBoardType: List<Int>? = null,
    @SerializedName("hotel_board_type_name")
	var hotelBoardTypeName: String? = null,
    @SerializedName("id")
	var id: Int? = null
): Serializable
