/*
 * Navigation arguments for the traveler account details screen, carrying one newTraveler flag that
 * defaults to false. fromBundle reads the flag written under the same key by
 * ActionTravelerDetailsToAccountDetails, and equals, hashCode and toString depend on that flag
 * alone.
 */
package com.cyrara.app.view.my_travelers.fragments;

import errors.ErrorParser;
import format.ToStringHelper;
import text.StringBuilderFactory;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class TravelerAccountDetailsFragmentArgs implements NavArgs {
    private final boolean newTraveler;

    public TravelerAccountDetailsFragmentArgs() {
        this(false);
    }

    public TravelerAccountDetailsFragmentArgs(boolean newTraveler) {
        this.newTraveler = newTraveler;
    }

    public static final TravelerAccountDetailsFragmentArgs fromBundle(Bundle bundle) {
        boolean newTraveler;
        // The boolean is read only when ErrorParser.hasKey reports the key as present; otherwise
        // the flag stays at the no-argument default of false.
        if (ErrorParser.hasKey(bundle, "bundle", TravelerAccountDetailsFragmentArgs.class, "newTraveler")) {
            newTraveler = bundle.getBoolean("newTraveler");
        } else {
            newTraveler = false;
        }
        return new TravelerAccountDetailsFragmentArgs(newTraveler);
    }

    public final boolean getNewTraveler() {
        return this.newTraveler;
    }

    @Override
    public final int hashCode() {
        // Hash is 1 for true and 0 for false, so two args that equals treats as the same always
        // hash alike.
        boolean value = this.newTraveler;
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendAndClose(StringBuilderFactory.create("TravelerAccountDetailsFragmentArgs(newTraveler="), this.newTraveler, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TravelerAccountDetailsFragmentArgs) || this.newTraveler != ((TravelerAccountDetailsFragmentArgs) obj).newTraveler) {
            return false;
        }
        return true;
    }
}
