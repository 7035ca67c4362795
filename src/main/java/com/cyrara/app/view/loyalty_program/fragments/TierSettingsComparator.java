package com.cyrara.app.view.loyalty_program.fragments;

import com.cyrara.app.data.models.responses.loyalty_program.TierSettingsResult;
import comparison.ComparisonUtils;

import java.util.Comparator;

/**
 * Sorts TierSettingsResult items by their lower limit, lowest tier first; equal limits compare as equal.
 */
public final class TierSettingsComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonUtils.compareValues(((TierSettingsResult) first).getLowerLimit(), ((TierSettingsResult) second).getLowerLimit());
    }
}
