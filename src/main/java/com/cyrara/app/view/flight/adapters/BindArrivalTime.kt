/*
 * Fills a flight row's arrival-time view from the first option's arrival timestamp, reformatting
 * it on the caller's dispatcher and writing the view on the main one.
 */
package com.cyrara.app.view.flight.adapters

import app.ui.binding.FlightItemBinding
import com.cyrara.app.data.models.responses.flight.FlightsItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale

suspend fun FlightItemAdapter.FlightItemHolder.bindArrivalTime(flight: FlightsItem, binding: FlightItemBinding) {
    flight.options?.let { options ->
        options.first()?.let { option ->
            val arrival = option.arrivalTime
            arrival?.let {
                // Parses the full timestamp and keeps only hours and minutes, so a value ending
                // 14:30:05 shows 14:30.
                val date = SimpleDateFormat("HH:mm", Locale.ENGLISH)
                    .format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(it)!!)
                withContext(Dispatchers.Main) {
                    binding.arrivalTimeView.text = date
                }
            }

        }
    }
}
