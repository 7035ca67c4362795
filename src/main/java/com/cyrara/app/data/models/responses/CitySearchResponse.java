/*
 * Holds a list of airports that starts null, with no key annotation and no getter.
 */
package com.cyrara.app.data.models.responses;

import com.cyrara.app.data.models.responses.flight.Airport;

import java.io.Serializable;
import java.util.ArrayList;

public final class CitySearchResponse implements Serializable {
   private final ArrayList<Airport> airports = null;
}
