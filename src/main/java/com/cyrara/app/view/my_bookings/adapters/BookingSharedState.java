/*
 * Holds booking segments, stoppage locations and a selected index in static fields, so every
 * caller in the process shares one copy. Getters hand out the live lists, so a change one caller
 * makes is seen by all others; the index starts at 0 and changes only through setSelectedIndex.
 */
package com.cyrara.app.view.my_bookings.adapters;

import com.cyrara.app.data.models.responses.flight.StoppageLocationsItem;
import com.cyrara.app.data.models.responses.my_bookings.SegmentsItemBooking;

import java.util.ArrayList;

public final class BookingSharedState {
    private static int selectedIndex = 0;
    private static final ArrayList<SegmentsItemBooking> segments = new ArrayList<>();
    private static ArrayList<StoppageLocationsItem> stoppageLocations = new ArrayList<>();

    public static final int getSelectedIndex() {
        return selectedIndex;
    }

    public static final ArrayList<SegmentsItemBooking> getSegments() {
        return segments;
    }

    public static final ArrayList<StoppageLocationsItem> getStoppageLocations() {
        return stoppageLocations;
    }

    public static final void setSelectedIndex(int index) {
        selectedIndex = index;
    }
}
