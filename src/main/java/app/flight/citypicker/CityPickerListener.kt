package app.flight.citypicker

import com.cyrara.app.data.models.local.MultiCityItem
import com.cyrara.app.data.models.responses.flight.Airport

/** Implemented by the activity that hosts the flight city picker; the picker hands it the chosen route. */
interface CityPickerListener {
    fun onAirportSelected(fromCity: Airport, toCity: Airport)

    fun updateMultiCityItem(multiCityItem: MultiCityItem, position: Int)
}
