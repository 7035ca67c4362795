/*
 * Orders PaxItem travellers by their own-account value, passing the second item's value to
 * compareValues first; any non-PaxItem element fails the cast.
 */
package com.cyrara.app.view.my_travelers.fragments;

import com.cyrara.app.data.models.responses.flight.PaxItem;
import comparison.ComparisonUtils;

import java.util.Comparator;

public final class PaxNameComparator<T> implements Comparator {
    // Descending order of the own-account value.
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonUtils.compareValues(((PaxItem) second).getOwnAccount(), ((PaxItem) first).getOwnAccount());
    }
}
