/*
 * Formats the departure time of the first option of the first flight and shows it in the card's
 * date text as a departure label, switching to the main dispatcher for the view update.
 */
package com.cyrara.app.view.my_bookings.adapters

import app.ui.binding.CardItemBinding2
import com.cyrara.app.data.models.responses.booking.BookingListResultItem
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setFlightDepartureFromOptions(
    booking: BookingListResultItem,
    binding: CardItemBinding2
) {
    // The pattern has no zone offset, so the time is read in the device's default time zone.
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    val outputFormat = SimpleDateFormat("EEE, d MMM | hh.mm a", Locale.ENGLISH)
    val date =
        booking.bookingDetailsOuter?.flightDetails?.flights?.firstOrNull()?.options?.firstOrNull()?.departureTime

    // A null anywhere in the chain gives an empty string, so the label still reads "Departure "
    // with nothing after it.
    val dateString = date?.let { dateStr ->
        inputFormat.parse(dateStr)!!.let { date ->
            outputFormat.format(date)
        }
    } ?: ""

    withContext(Dispatchers.Main) { binding.dateText.text = """Departure $dateString""" }
}
