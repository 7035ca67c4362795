/*
 * Captures the generic type List<? extends FlightResultsItem> in a TypeToken, so Gson can rebuild
 * lists with their element type.
 */
package com.cyrara.app.data.models.roomdb;

import com.google.gson.reflect.TypeToken;
import com.cyrara.app.data.models.responses.flight.FlightResultsItem;

import java.util.List;

public final class FlightResultsTypeConverter$stringToFlightResults$type$1 extends TypeToken<List<? extends FlightResultsItem>> {
    FlightResultsTypeConverter$stringToFlightResults$type$1() {
    }
}
