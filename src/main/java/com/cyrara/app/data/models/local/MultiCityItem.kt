/*
 * Describes one leg of a multi-city trip, defaulting to Dhaka and Cox's Bazar five days from
 * today.
 */
package com.cyrara.app.data.models.local

import com.cyrara.app.data.models.responses.flight.Airport
import com.cyrara.app.utils.DateFormats
import com.cyrara.app.utils.TravelDefaults
import java.io.Serializable
import org.threeten.bp.LocalDate

class MultiCityItem(
    var fromCity: Airport? = TravelDefaults.getDhakaAirport(),
    var toCity: Airport? = TravelDefaults.getCoxsBazarAirport(),
    var date: LocalDate = LocalDate.now().plusDays(5),
    var day: String = DateFormats.getDayNameFormat().format(date)
) : Serializable {

    fun clearToCity() {
        toCity = null
    }
}
