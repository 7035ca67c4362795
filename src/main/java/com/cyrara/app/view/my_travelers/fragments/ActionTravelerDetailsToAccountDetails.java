/*
 * Navigation action from traveler details to the traveler account details screen, carrying one
 * newTraveler flag that defaults to false. getActionId names the navigation-graph action and
 * getArguments packs the flag into a fresh Bundle; equals, hashCode and toString depend on that
 * flag alone.
 */
package com.cyrara.app.view.my_travelers.fragments;

import com.cyrara.app.R;
import format.ToStringHelper;
import text.StringBuilderFactory;

import android.os.Bundle;

import androidx.navigation.NavDirections;

final class ActionTravelerDetailsToAccountDetails implements NavDirections {
    private final boolean newTraveler;

    public ActionTravelerDetailsToAccountDetails() {
        this(false);
    }

    public ActionTravelerDetailsToAccountDetails(boolean newTraveler) {
        this.newTraveler = newTraveler;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key must match the one TravelerAccountDetailsFragmentArgs.fromBundle reads, or the
        // destination falls back to false.
        bundle.putBoolean("newTraveler", this.newTraveler);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_travelerDetailsFragment_to_travelerAccountDetailsFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionTravelerDetailsToAccountDetails) || this.newTraveler != ((ActionTravelerDetailsToAccountDetails) obj).newTraveler) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Yields 1 for true and 0 for false, consistent with equals, which compares only the flag.
        boolean value = this.newTraveler;
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendAndClose(StringBuilderFactory.create("ActionTravelerDetailsFragmentToTravelerAccountDetailsFragment(newTraveler="), this.newTraveler, ')');
    }
}
