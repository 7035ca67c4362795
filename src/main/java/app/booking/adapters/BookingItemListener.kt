package app.booking.adapters

import com.cyrara.app.data.models.responses.my_bookings.FlightResultsItemBooking

/** Told when a flight of a booking is tapped (opens its itinerary). */
interface BookingItemListener {
    fun onBookingSelected(booking: FlightResultsItemBooking)
}
