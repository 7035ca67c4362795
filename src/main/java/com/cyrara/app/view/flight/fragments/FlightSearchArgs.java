/*
 * Holds the two arguments the flight search dialog receives and rebuilds them from a navigation
 * Bundle. isMultiCitySelected falls back to false when its key is absent, and isParent falls back
 * to true when the ErrorParser.hasKey check fails, which matches the no-argument constructor.
 */
package com.cyrara.app.view.flight.fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import errors.ErrorParser;

import format.ToStringHelper;
import text.StringBuilderFactory;

public final class FlightSearchArgs implements NavArgs {
    private final boolean isParent;
    private final boolean isMultiCitySelected;

    public FlightSearchArgs() {
        this(true, false);
    }

    public FlightSearchArgs(boolean isParent, boolean isMultiCitySelected) {
        this.isParent = isParent;
        this.isMultiCitySelected = isMultiCitySelected;
    }

    public static final FlightSearchArgs fromBundle(Bundle bundle) {
        boolean isParent;
        boolean isMultiCitySelected;
        // The isParent lookup goes through ErrorParser.hasKey with the bundle name and this class,
        // while isMultiCitySelected below uses Bundle.containsKey directly.
        if (ErrorParser.hasKey(bundle, "bundle", FlightSearchArgs.class, "isParent")) {
            isParent = bundle.getBoolean("isParent");
        } else {
            isParent = true;
        }

        if (bundle.containsKey("isMultiCitySelected")) {
            isMultiCitySelected = bundle.getBoolean("isMultiCitySelected");
        } else {
            isMultiCitySelected = false;
        }

        return new FlightSearchArgs(isParent, isMultiCitySelected);
    }

    public final boolean getIsMultiCitySelected() {
        return this.isMultiCitySelected;
    }

    public final boolean getIsParent() {
        return this.isParent;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FlightSearchArgs that = (FlightSearchArgs) object;
        // Both flags are compared by value, so args rebuilt from the same bundle are equal.
        if (isParent != that.isParent) {
            return false;
        }
        return isMultiCitySelected == that.isMultiCitySelected;
    }

    @Override
    public int hashCode() {
        // Uses the same scheme as the navigation action: (true,false) hashes to 31 and (true,true)
        // to 32.
        int result = 0;
        result = 31 * result + (isParent ? 1 : 0);
        result = 31 * result + (isMultiCitySelected ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return ToStringHelper.appendAndBuild(StringBuilderFactory.create("FlightSearchFragmentArgs(isParent=")
                .append(isParent).append(", isMultiCitySelected="), isMultiCitySelected, ')');
    }
}
