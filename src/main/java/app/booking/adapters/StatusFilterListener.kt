package app.booking.adapters

/** Told when a year row of the bookings filter is ticked or unticked. */
interface StatusFilterListener {
    fun onStatusFilterChanged(item: String)
}
