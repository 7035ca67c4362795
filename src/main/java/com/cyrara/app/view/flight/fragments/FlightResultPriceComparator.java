/*
 * Orders flight results by total price parsed as a float, so prices compare as numbers rather than
 * as text.
 */
package com.cyrara.app.view.flight.fragments;

import com.cyrara.app.data.models.responses.flight.FlightResultsItem;

import comparison.ComparisonUtils;

import java.util.Comparator;

public final class FlightResultPriceComparator<T> implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        String lt = ((FlightResultsItem) left).getTotalPrice();
        Float leftFloat = null;
        if (lt != null) {
            // Example: "99" and "120.5" compare as 99 < 120.5, although "99" sorts after as a
            // string; a price that is not numeric makes parseFloat throw NumberFormatException.
            leftFloat = Float.parseFloat(lt);
        }
        String rt = ((FlightResultsItem) right).getTotalPrice();
        Float rightFloat = null;
        if (rt != null) {
            rightFloat = Float.parseFloat(rt);
        }

        return ComparisonUtils.compare(leftFloat, rightFloat);
    }
}
