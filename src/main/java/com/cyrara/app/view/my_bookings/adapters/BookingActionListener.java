/*
 * Callbacks a booking list uses to report cancel, modify or select on one BookingListResultItem,
 * and a list-wide refresh that carries no item.
 */
package com.cyrara.app.view.my_bookings.adapters;

import com.cyrara.app.data.models.responses.booking.BookingListResultItem;

public interface BookingActionListener {

    void onBookingCancelled(BookingListResultItem bookingListResultItem);

    void onBookingModified(BookingListResultItem bookingListResultItem);

    void onBookingSelected(BookingListResultItem bookingListResultItem);

    void onBookingsRefreshed();
}
