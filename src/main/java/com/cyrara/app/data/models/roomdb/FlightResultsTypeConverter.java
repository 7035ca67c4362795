/*
 * Holds one Gson instance per converter object, and defines no conversion methods.
 */
package com.cyrara.app.data.models.roomdb;

import com.google.gson.Gson;

public final class FlightResultsTypeConverter {
    private final Gson gson = new Gson();
}
