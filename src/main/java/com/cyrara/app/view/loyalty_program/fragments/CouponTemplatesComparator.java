package com.cyrara.app.view.loyalty_program.fragments;

import com.cyrara.app.data.models.responses.loyalty_program.CouponTemplatesResult;
import compare.ComparisonUtils;

import java.util.Comparator;

import kotlin.Pair;

/**
 * Sorts pairs by the priority of the CouponTemplatesResult from c(); any other element type fails
 * the cast.
 */
public final class CouponTemplatesComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonUtils.compareValues(((CouponTemplatesResult) ((Pair) first).c()).getPriority(), ((CouponTemplatesResult) ((Pair) second).c()).getPriority());
    }
}
