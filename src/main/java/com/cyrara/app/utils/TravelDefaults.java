/*
 * Supplies default hotel, bus and flight search values and lists of travel icon drawables. The
 * hotel destination and both airports are rebuilt on each call from the region stored in
 * PrefManager, so they follow a change of region; the bus stations and icon lists are built once
 * at class load.
 */
package com.cyrara.app.utils;

import com.cyrara.app.R;
import com.cyrara.app.data.PrefManager;
import com.cyrara.app.data.models.local.Region;
import com.cyrara.app.data.models.responses.bus.BusStation;
import com.cyrara.app.data.models.responses.flight.Airport;
import com.cyrara.app.data.models.responses.hotel.Hit;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Default search values and resources, partly chosen by the stored region.
 */
public final class TravelDefaults {

    // ── Default Hotel Destination ──

    public static Hit getDefaultHit() {
        Region region = PrefManager.INSTANCE.getRegion();
        // Matches on ordinal, so the result depends on Region's declaration order; ordinals 0, 1
        // and 2 get distinct destinations, and any other ordinal falls back to the ordinal-0 Hit.
        switch (region.ordinal()) {
            case 0:
                return new Hit(null, "Cox's Bazar", "Bangladesh", 529185, "Cox's Bazar", "city", null);
            case 1:
                return new Hit(null, null, "Pakistan", 1885410, "Nathia Gali", "destination", null);
            case 2:
                return new Hit(null, "Bangkok", "Thailand", 1027047, "Bangkok", "city", null);
            default:
                return new Hit(null, "Cox's Bazar", "Bangladesh", 529185, "Cox's Bazar", "city", null);
        }
    }

    // ── Default Bus Stations ──

    public static final int DEFAULT_INDEX = 0;

    /**
     * Built once during class initialization; every getDhakaStation call returns this same
     * instance.
     */
    private static final BusStation dhakaStation = buildBusStation(true);

    private static final BusStation chittagongStation = buildBusStation(false);

    /**
     * The flag picks name and code together: true gives Dhaka with 72, false gives Chittagong with
     * 57.
     */
    private static BusStation buildBusStation(boolean isDhaka) {
        String name = isDhaka ? "Dhaka" : "Chittagong";
        int code = isDhaka ? 72 : 57;
        return new BusStation(null, name, code);
    }

    public static BusStation getDhakaStation() { return dhakaStation; }
    public static BusStation getChittagongStation() { return chittagongStation; }

    // ── Default Flight Airports ──

    private static Airport buildAirport(boolean isDhaka) {
        // Matches Region constants by name rather than ordinal. The flag takes the first value of
        // each pair, so for PK true gives Karachi (KHI) and false gives Islamabad (ISB), and any
        // unlisted region gets the BD pair.
        switch (PrefManager.INSTANCE.getRegion()) {
            case BD:
                return new Airport("Bangladesh",
                        isDhaka ? "Dhaka" : "Cox's Bazar",
                        isDhaka ? "Hazrat Shahjalal International Airport" : "Cox's Bazar Airport",
                        isDhaka ? "DAC" : "CXB");
            case PK:
                return new Airport("Pakistan",
                        isDhaka ? "Karachi" : "Islamabad",
                        isDhaka ? "Jinnah International Airport" : "Islamabad International Airport",
                        isDhaka ? "KHI" : "ISB");
            // For GLOBAL the two airports are in different countries, so the flag also chooses the
            // country.
            case GLOBAL:
                return new Airport(
                        isDhaka ? "Bangladesh" : "United States",
                        isDhaka ? "Dhaka" : "New York",
                        isDhaka ? "Hazrat Shahjalal International Airport" : "John F Kennedy International Airport",
                        isDhaka ? "DAC" : "JFK");
            default:
                return new Airport("Bangladesh",
                        isDhaka ? "Dhaka" : "Cox's Bazar",
                        isDhaka ? "Hazrat Shahjalal International Airport" : "Cox's Bazar Airport",
                        isDhaka ? "DAC" : "CXB");
        }
    }

    /**
     * Returns the false branch for the current region, which is Cox's Bazar only under BD and the
     * default case.
     */
    public static Airport getCoxsBazarAirport() { return buildAirport(false); }
    public static Airport getDhakaAirport() { return buildAirport(true); }

    // ── Default Drawable Resources ──

    private static final List<Integer> iconResIds = CollectionsKt.listOf(new Integer[]{
            R.drawable.default_travel_icon_3,
            R.drawable.default_travel_icon_1,
            R.drawable.default_travel_icon_5,
            R.drawable.default_travel_icon_4,
            R.drawable.default_travel_icon_7,
            R.drawable.default_travel_icon_8,
            R.drawable.default_travel_icon_2,
            R.drawable.default_travel_icon_6
    });

    /**
     * As with the list above, order follows the array as written, not the numeric suffixes, so
     * index 0 is alt icon 2.
     */
    private static final List<Integer> altIconResIds = CollectionsKt.listOf(new Integer[]{
            R.drawable.default_travel_alt_icon_2,
            R.drawable.default_travel_alt_icon_3,
            R.drawable.default_travel_alt_icon_1
    });

    /**
     * Both getters return the same list instances on every call.
     */
    public static List<Integer> getIconResIds() { return iconResIds; }
    public static List<Integer> getAltIconResIds() { return altIconResIds; }

    // ── Account Exists Message ──

    public static String getUserAccountExistsMessage() { return "User Account already exist"; }
}
