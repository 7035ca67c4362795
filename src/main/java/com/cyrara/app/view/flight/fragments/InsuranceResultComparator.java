/*
 * Orders insurance add-on results by price through ComparisonUtils.compare, passing left before
 * right, the opposite order to PaxItemComparator.
 */
package com.cyrara.app.view.flight.fragments;

import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult;

import comparison.ComparisonUtils;

import java.util.Comparator;

public final class InsuranceResultComparator<T> implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        return ComparisonUtils.compare(((AddOnInsuranceResult) left).getPrice(),
                ((AddOnInsuranceResult) right).getPrice());
    }
}
