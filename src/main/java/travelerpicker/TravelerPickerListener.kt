package travelerpicker

import com.cyrara.app.view.pickers.flight.traveler_picker.model.TravelerPickerParams

/** Implemented by the activity that hosts the flight traveller picker; the picker hands it the confirmed travellers. */
interface TravelerPickerListener {
    fun onTravelersSelected(params: TravelerPickerParams)
}
