/*
 * Orders AddOnInsuranceResult values by getPrice through ComparisonUtils.compareValues. Passing
 * any other type throws ClassCastException from the casts.
 */
package com.cyrara.app.view.hotel.detail.fragments;

import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult;

import comparison.ComparisonUtils;

import java.util.Comparator;

public final class InsuranceComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonUtils.compareValues(((AddOnInsuranceResult) t).getPrice(), ((AddOnInsuranceResult) t2).getPrice());
    }
}
