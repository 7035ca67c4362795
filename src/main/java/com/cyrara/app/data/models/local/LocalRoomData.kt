/*
 * Bundles a room info item with its optional rooms entry and images into one Serializable object.
 */
package com.cyrara.app.data.models.local

import com.cyrara.app.data.models.responses.hotel.RoomInfoItem
import com.cyrara.app.data.models.responses.hotel.RoomsItem
import com.cyrara.app.data.models.responses.hotel.detail.RoomImages
import java.io.Serializable

class LocalRoomData(
    var roomInfoItem: RoomInfoItem,
    var roomsItem: RoomsItem?,
    var images: List<RoomImages>?
) : Serializable
