/*
 * Reports a selected passenger position, or a changed flight booking passenger item.
 */
package com.cyrara.app.view.flight.adapters;

import com.cyrara.app.data.models.bodies.flight.PaxItemFlightBooking;

public interface PaxItemListener {
    void onPaxPositionSelected(int position);

    void onPaxItemChanged(PaxItemFlightBooking pax);
}
