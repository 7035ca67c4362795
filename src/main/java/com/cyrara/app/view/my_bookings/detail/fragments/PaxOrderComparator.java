/*
 * Sorts PaxItem passengers into the order in which their traveller IDs appear in the passenger
 * list of the BookingDetailByIdResult given at construction.
 */
package com.cyrara.app.view.my_bookings.detail.fragments;

import com.cyrara.app.data.models.responses.flight.PaxItem;
import com.cyrara.app.data.models.responses.my_bookings.BookingDetailByIdResult;
import comparison.ComparisonUtils;

import java.util.Comparator;
import java.util.List;

public final class PaxOrderComparator<T> implements Comparator {
    final BookingDetailByIdResult bookingDetail;

    public PaxOrderComparator(BookingDetailByIdResult bookingDetailByIdResult) {
        this.bookingDetail = bookingDetailByIdResult;
    }

    // Orders passengers by their position in the booking's passenger list.
    @Override
    public final int compare(Object first, Object second) {
        PaxItem firstPax = (PaxItem) first;
        List<String> passengerList = this.bookingDetail.getPassengerList();
        // indexOf gives the traveller ID's position, or -1 when the ID is absent; a null passenger
        // list gives null instead. With list [A, B, C], comparing passenger C with passenger A
        // passes 2 and 0 to compareValues.
        Integer valueOf = passengerList != null ? Integer.valueOf(passengerList.indexOf(firstPax.getTravellerId())) : null;
        PaxItem secondPax = (PaxItem) second;
        List<String> passengerList2 = this.bookingDetail.getPassengerList();
        Integer num = null;
        if (passengerList2 != null) {
            num = Integer.valueOf(passengerList2.indexOf(secondPax.getTravellerId()));
        }
        return ComparisonUtils.compareValues(valueOf, num);
    }
}
