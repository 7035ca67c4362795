/*
 * Orders SelectedRoomAndRates values by getIndex through ComparisonUtils.compareValues. Elements
 * of any other type throw ClassCastException.
 */
package com.cyrara.app.view.hotel.detail.adapter;

import com.cyrara.app.data.models.local.SelectedRoomAndRates;

import comparison.ComparisonUtils;

import java.util.Comparator;

public final class SelectedRoomRatesComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonUtils.compareValues(((SelectedRoomAndRates) t).getIndex(), ((SelectedRoomAndRates) t2).getIndex());
    }
}
