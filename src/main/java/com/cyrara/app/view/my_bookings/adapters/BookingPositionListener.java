/*
 * One-method callback that reports a chosen position as a plain int index.
 */
package com.cyrara.app.view.my_bookings.adapters;

public interface BookingPositionListener {
    void onPositionSelected(int position);
}
