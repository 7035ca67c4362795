package com.cyrara.app.view.my_bookings.adapters

import app.ui.binding.ListItemBinding2
import com.cyrara.app.data.models.responses.booking.BookingListResultItem
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes check-in to typeLabel and check-out to authorLabel, each as day and short English month.
 * The formatting runs on the caller's dispatcher and only the view writes switch to Main.
 */
suspend fun bindHotelDates(item: BookingListResultItem, binding: ListItemBinding2) {

    item.bookingDetailsOuter?.hotelBookingDetails?.let { hotel ->
        hotel.checkIn?.let { checkInStr ->

            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("dd MMM", Locale.ENGLISH)

            val date = inputFormat.parse(checkInStr)
            // parse(String) throws ParseException on bad input rather than returning null. The !!
            // only satisfies the nullable type.
            val formatted = outputFormat.format(date!!)

            // Views may only be touched on the main thread.
            withContext(Dispatchers.Main) {
                binding.typeLabel.text = formatted
            }
        }
    }

    item.bookingDetailsOuter?.hotelBookingDetails?.let { hotel ->
        hotel.checkOut?.let { checkInStr ->

            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("dd MMM", Locale.ENGLISH)

            val date = inputFormat.parse(checkInStr)
            val formatted = outputFormat.format(date!!)

            withContext(Dispatchers.Main) {
                binding.authorLabel.text = formatted
            }
        }
    }
}
