/*
 * Compares flight booking passengers on getOwnAccount by giving ComparisonUtils.compare the right
 * item first, which reverses its natural order.
 */
package com.cyrara.app.view.flight.fragments;

import com.cyrara.app.data.models.bodies.flight.PaxItemFlightBooking;

import comparison.ComparisonUtils;

import java.util.Comparator;

public final class PaxItemComparator<T> implements Comparator {
    // Descending by the own-account value.
    @Override
    public final int compare(Object left, Object right) {
        return ComparisonUtils.compare(((PaxItemFlightBooking) right).getOwnAccount(),
                ((PaxItemFlightBooking) left).getOwnAccount());
    }
}
