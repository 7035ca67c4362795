/*
 * Defines string constants for two flight codes, DOM and OUTBOUND, beside an empty Companion
 * holder whose int argument is ignored.
 */
package com.cyrara.app.data.models.bodies.flight;

public final class FlightType {
    public static final String dom = "DOM";
    public static final Companion Companion = new Companion(0);
    public static final String outBound = "OUTBOUND";

    public static final class Companion {
        private Companion() {
        }

        public Companion(int i) {
            this();
        }
    }
}
