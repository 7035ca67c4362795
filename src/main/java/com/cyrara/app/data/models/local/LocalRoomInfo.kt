/*
 * Pairs a room info item with its optional images as a Serializable data class compared by value.
 */
package com.cyrara.app.data.models.local

import com.cyrara.app.data.models.responses.hotel.RoomInfoItem
import com.cyrara.app.data.models.responses.hotel.detail.Image
import java.io.Serializable

data class LocalRoomInfo(var localRoomInfoItem: RoomInfoItem, var roomImages: List<Image>?) :
    Serializable
