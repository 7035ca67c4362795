package com.cyrara.app.view.pickers.hotel.city_picker

import com.cyrara.app.data.models.responses.hotel.DropdownLocationObj
import com.cyrara.app.data.models.responses.hotel.Hit

/** Implemented by the hotel city picker; its lists report the row a user taps. */
interface LocationSelectionListener {
    fun onHitSelected(hit: Hit)
    fun onDropdownSelected(obj: DropdownLocationObj)
}
