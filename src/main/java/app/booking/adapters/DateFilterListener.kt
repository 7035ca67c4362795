package app.booking.adapters

/** Told when a product-type row of the bookings filter is ticked or unticked. */
interface DateFilterListener {
    fun onDateFilterChanged(item: String)
}
