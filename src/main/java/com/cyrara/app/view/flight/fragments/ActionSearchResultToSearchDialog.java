/*
 * Describes the navigation from the flight search results screen to the search dialog, putting
 * isParent and isMultiCitySelected into the argument bundle under the same keys that
 * FlightSearchArgs.fromBundle reads.
 */
package com.cyrara.app.view.flight.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.cyrara.app.R;

import format.ToStringHelper;
import text.StringBuilderFactory;

final class ActionSearchResultToSearchDialog implements NavDirections {
    private final boolean isParent;
    private final boolean isMultiCitySelected;

    /**
     * These defaults match the no-argument defaults of FlightSearchArgs: isParent true,
     * isMultiCitySelected false.
     */
    public ActionSearchResultToSearchDialog() {
        this(true, false);
    }

    public ActionSearchResultToSearchDialog(boolean isParent, boolean isMultiCitySelected) {
        this.isParent = isParent;
        this.isMultiCitySelected = isMultiCitySelected;
    }

    @Override
    public int getActionId() {
        return R.id.action_flightSearchResultFragment_to_flightSearchFragmentDialog;
    }

    @Override
    public Bundle getArguments() {
        // The key strings must stay in step with the ones FlightSearchArgs.fromBundle looks up, or
        // the reading side does not find them.
        Bundle result = new Bundle();
        result.putBoolean("isParent", this.isParent);
        result.putBoolean("isMultiCitySelected", this.isMultiCitySelected);
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionSearchResultToSearchDialog that = (ActionSearchResultToSearchDialog) object;
        if (isParent != that.isParent) {
            return false;
        }
        return isMultiCitySelected == that.isMultiCitySelected;
    }

    @Override
    public int hashCode() {
        // The four flag pairs give four distinct hashes: (false,false) 0, (false,true) 1,
        // (true,false) 31, (true,true) 32.
        int result = 0;
        result = 31 * result + (isParent ? 1 : 0);
        result = 31 * result + (isMultiCitySelected ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The printed label comes from the string literal, not from the class name.
        return ToStringHelper.appendAndBuild(StringBuilderFactory.create(
                "ActionFlightSearchResultFragmentToFlightSearchFragmentDialog(isParent=").append(isParent)
                .append(", isMultiCitySelected="), isMultiCitySelected, ')');
    }
}
