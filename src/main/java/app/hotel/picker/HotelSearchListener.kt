package app.hotel.picker

import com.cyrara.app.data.models.bodies.hotel.HotelRoomPickerParams

/** Implemented by the activity that hosts the hotel room picker; the picker hands it the confirmed rooms. */
interface HotelSearchListener {
    fun onRoomsSelected(params: HotelRoomPickerParams)
}
