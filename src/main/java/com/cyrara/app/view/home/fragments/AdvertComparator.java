/*
 * Compares Advert objects by their index values through ComparisonUtils.compareValues.
 */
package com.cyrara.app.view.home.fragments;

import com.cyrara.app.data.models.responses.home.Advert;
import comparison.ComparisonUtils;

import java.util.Comparator;

public final class AdvertComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Both arguments are cast to Advert, so sorting a list that holds another type throws
        // ClassCastException.
        return ComparisonUtils.compareValues(((Advert) obj).getIndex(), ((Advert) obj2).getIndex());
    }
}
