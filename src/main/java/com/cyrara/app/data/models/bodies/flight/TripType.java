/*
 * Defines the display strings for the three trip types (one way, round trip and multi city),
 * beside an empty Companion holder whose int constructor ignores its argument.
 */
package com.cyrara.app.data.models.bodies.flight;

public final class TripType {
    public static final Companion Companion = new Companion(0);
    public static final String multiCityTrip = "Multi City";
    public static final String oneWay = "One Way";
    public static final String roundTrip = "Round Trip";

    public static final class Companion {
        private Companion() {
        }

        public Companion(int i) {
            this();
        }
    }
}
