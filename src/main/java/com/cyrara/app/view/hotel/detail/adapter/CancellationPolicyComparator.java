/*
 * Orders CancellationPolicyItem values by getFrom through ComparisonUtils.compareValues. T is
 * cast, so any other element type throws ClassCastException.
 */
package com.cyrara.app.view.hotel.detail.adapter;

import com.cyrara.app.data.models.responses.hotel.CancellationPolicyItem;

import comparison.ComparisonUtils;

import java.util.Comparator;

public final class CancellationPolicyComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonUtils.compareValues(((CancellationPolicyItem) t).getFrom(), ((CancellationPolicyItem) t2).getFrom());
    }
}
