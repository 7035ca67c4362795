/*
 * Orders flight passengers by getOwnAccount in descending order, because the two items reach
 * compareValues in swapped order.
 */
package app.view.handlers;

import com.cyrara.app.data.models.bodies.flight.PaxItemFlightBooking;

import comparison.ComparisonUtils;

import java.util.Comparator;

public final class PaxComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonUtils.compareValues(((PaxItemFlightBooking) obj2).getOwnAccount(), ((PaxItemFlightBooking) obj).getOwnAccount());
    }
}
