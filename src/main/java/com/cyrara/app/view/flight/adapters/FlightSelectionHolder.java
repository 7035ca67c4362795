/*
 * Keeps process-wide static flight selection state: a selected position plus segment and stoppage
 * lists, which callers read and write through static accessors rather than through instances.
 */
package com.cyrara.app.view.flight.adapters;

import com.cyrara.app.data.models.responses.flight.SegmentsItem;
import com.cyrara.app.data.models.responses.flight.StoppageLocationsItem;

import java.util.ArrayList;

public final class FlightSelectionHolder {
    /**
     * Starts at 0 until setSelectedPosition is called; no range check is made against either list.
     */
    public static int selectedPosition;
    public static final ArrayList<SegmentsItem> segments;
    public static ArrayList<StoppageLocationsItem> stoppages;

    static {
        segments = new ArrayList<>();
        stoppages = new ArrayList<>();
    }

    public static final int getSelectedPosition() {
        return selectedPosition;
    }

    public static final ArrayList<SegmentsItem> getSegments() {
        return segments;
    }

    public static final ArrayList<StoppageLocationsItem> getStoppages() {
        return stoppages;
    }

    public static final void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
