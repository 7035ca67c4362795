package com.cyrara.app.view.loyalty_program.fragments;

import com.cyrara.app.data.models.responses.loyalty_program.CouponTemplatesResult;
import comparison.ComparisonUtils;

import java.util.Comparator;

import kotlin.Pair;

/**
 * Sorts pairs by the priority of their first, the CouponTemplatesResult; any other element type fails
 * the cast.
 */
public final class CouponTemplatesComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonUtils.compareValues(((CouponTemplatesResult) ((Pair) first).getFirst()).getPriority(), ((CouponTemplatesResult) ((Pair) second).getFirst()).getPriority());
    }
}
