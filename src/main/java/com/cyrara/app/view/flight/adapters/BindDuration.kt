/*
 * Shows a flight row's total journey time, taken from the first option, through the shared
 * duration formatter on the main dispatcher.
 */
package com.cyrara.app.view.flight.adapters

import app.ui.binding.FlightItemBinding
import com.cyrara.app.data.models.responses.flight.FlightsItem
import com.cyrara.app.utils.PriceFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FlightItemAdapter.FlightItemHolder.bindDuration(flight: FlightsItem, binding: FlightItemBinding) {
    // A missing flight or layover time counts as 0, so 120 and null give 120 to formatDuration.
    flight.options?.let { options ->
        options[0]?.let { option ->
            val duration = (option.totalFlightTime ?: 0) + (option.totalLayoverTime ?: 0)

            withContext(Dispatchers.Main) {
                binding.durationView.text = PriceFormatter.formatDuration(duration)
            }

        }
    }

}
