/*
 * Compares FAQResponse objects by their index values through ComparisonUtils.compareValues.
 */
package com.cyrara.app.view.home.fragments;

import com.cyrara.app.data.models.responses.offer.FAQResponse;
import comparison.ComparisonUtils;

import java.util.Comparator;

public final class FaqComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Both arguments are cast to FAQResponse, so comparing any other type throws
        // ClassCastException.
        return ComparisonUtils.compareValues(((FAQResponse) obj).getIndex(), ((FAQResponse) obj2).getIndex());
    }
}
