package citypicker

import com.cyrara.app.data.models.responses.bus.BusStation

/** Told which station row was tapped, and whether the list was the from (true) side's. */
interface StationSelectionListener {
    fun onStationSelected(station: BusStation, forSearch: Boolean)
}
