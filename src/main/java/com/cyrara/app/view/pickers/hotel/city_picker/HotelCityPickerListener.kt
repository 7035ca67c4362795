package com.cyrara.app.view.pickers.hotel.city_picker

import com.cyrara.app.data.models.responses.hotel.Hit

/** Implemented by the activity that hosts the hotel city picker; the picker hands it the chosen place. */
interface HotelCityPickerListener {
    fun onCitySelected(hit: Hit)
}
