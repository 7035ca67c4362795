package app.flight.citypicker

import com.cyrara.app.data.models.responses.flight.Airport

/** Told which airport row of the city list was tapped. */
interface AirportSelectionCallback {
    fun onAirportSelected(airport: Airport)
}
