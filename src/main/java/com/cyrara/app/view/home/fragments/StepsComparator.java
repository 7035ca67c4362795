/*
 * Compares StepsResponse objects by their index values through ComparisonUtils.compareValues.
 */
package com.cyrara.app.view.home.fragments;

import com.cyrara.app.data.models.responses.offer.StepsResponse;
import comparison.ComparisonUtils;

import java.util.Comparator;

public final class StepsComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Both arguments are cast to StepsResponse, so comparing any other type throws
        // ClassCastException.
        return ComparisonUtils.compareValues(((StepsResponse) obj).getIndex(), ((StepsResponse) obj2).getIndex());
    }
}
