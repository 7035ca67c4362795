/*
 * Lifecycle Observer that casts each emitted value to a List, failing on any other type, and reads
 * BookingDetailTourFragment.DEFAULT_FLAG into a local.
 */
package com.cyrara.app.view.my_bookings.detail.fragments;

import androidx.lifecycle.Observer;

import java.util.List;

public final class BookingTourObserver implements Observer {
    @Override
    public final void onChanged(Object value) {
        List list = (List) value;
        int flag = BookingDetailTourFragment.DEFAULT_FLAG;
    }
}
