/*
 * Parses the outer booking details' journey date and, on the main dispatcher, writes it into the
 * card's date text as a departure label such as "Departure Mon, 3 Jun | 09.30 AM".
 */
package com.cyrara.app.view.my_bookings.adapters

import app.ui.binding.CardItemBinding2
import com.cyrara.app.data.models.responses.booking.BookingListResultItem
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setFlightDepartureFromJourney(booking: BookingListResultItem, binding: CardItemBinding2) {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ENGLISH)
    val outputFormat = SimpleDateFormat("EEE, d MMM | hh.mm a", Locale.ENGLISH)
    // A missing journey date leaves date null, but a string that does not match the input pattern
    // makes parse throw ParseException.
    val date = booking.bookingDetailsOuter?.journeyDate?.let { dateStr ->
        inputFormat.parse(dateStr)!!.let { date ->
            outputFormat.format(date)
        }
    }

    // With no journey date, the text view keeps whatever it showed before.
    if (date != null) {
        withContext(Dispatchers.Main) { binding.dateText.text = """Departure $date""" }
    }
}
