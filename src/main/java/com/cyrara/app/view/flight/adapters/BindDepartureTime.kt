/*
 * Fills a flight row's departure-time view from the first option's departure timestamp; a null
 * option list, option or time leaves the view unchanged.
 */
package com.cyrara.app.view.flight.adapters

import app.ui.binding.FlightItemBinding
import com.cyrara.app.data.models.responses.flight.FlightsItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale

suspend fun FlightItemAdapter.FlightItemHolder.bindDepartureTime(flight: FlightsItem, binding: FlightItemBinding){
    flight.options?.let { options->
        options[0]?.let { option->
            val time = option.departureTime
            time?.let {
                val date = SimpleDateFormat("HH:mm", Locale.ENGLISH)
                    .format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(it)!!)
                // View text is set only on the main dispatcher; the parsing above runs wherever
                // the caller's coroutine runs.
                withContext(Dispatchers.Main) {
                    binding.departureTimeView.text = date
                }
            }
        }
    }
}
