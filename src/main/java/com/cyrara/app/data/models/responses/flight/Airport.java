/*
 * Immutable Serializable airport record holding city, country, name and IATA code. Each value is
 * set once through a constructor and read back through a getter.
 */
package com.cyrara.app.data.models.responses.flight;

import java.io.Serializable;

public final class Airport implements Serializable {
    private final String city;
    private final String country;
    private final String iata_code;
    private final String name;

    public Airport() {
        // Every field stays null when an object is built this way.
        this(null, null, null, null);
    }

    /**
     * Arguments run country, city, name, code, which is not the field declaration order, so
     * callers must follow this sequence.
     */
    public Airport(String country, String city, String name, String iata_code) {
        this.country = country;
        this.city = city;
        this.name = name;
        this.iata_code = iata_code;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getIataCode() {
        return this.iata_code;
    }

    public final String getName() {
        return this.name;
    }
}
