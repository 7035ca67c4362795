/*
 * Ties a chosen room to one rate option, its optional images and its guests as one Serializable
 * value. Index defaults to -1, and each instance gets its own empty guest list.
 */
package com.cyrara.app.data.models.local

import com.cyrara.app.data.models.responses.hotel.RateOptionsItem
import com.cyrara.app.data.models.responses.hotel.RoomInfoItem
import com.cyrara.app.data.models.responses.hotel.detail.Image
import java.io.Serializable

class SelectedRoomAndRates(
    var index: Int = -1,
    var roomInfoItem: RoomInfoItem,
    var rate: RateOptionsItem,
    var images: List<Image>? = null,
    var guests: ArrayList<Guest> = arrayListOf()
) : Serializable
