package app.booking.adapters

/** The bookings filter's years. */
class ExpandableAdapter(listener: StatusFilterListener) : FilterCheckAdapter(listener::onStatusFilterChanged)
