package app.booking.adapters

/** The bookings filter's product types (flight, hotel, ...). */
class DateFilterAdapter(listener: DateFilterListener) : FilterCheckAdapter(listener::onDateFilterChanged)
