/*
 * Navigation arguments for the region and currency screen, holding one flag that fromBundle reads
 * from a Bundle. Value equality and hashing rest on that flag alone.
 */
package com.cyrara.app.view.home.fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import errors.ErrorParser;
import format.ToStringHelper;
import text.StringBuilderFactory;

public final class RegionCurrencyFragmentArgs implements NavArgs {

    /**
     * True when the screen is opened from the home screen; false by default.
     */
    private final boolean isFromHome;

    /**
     * Uses the same false default that fromBundle falls back to.
     */
    public RegionCurrencyFragmentArgs() {
        this(false);
    }

    public final boolean getIsFromHome() {
        return this.isFromHome;
    }

    @Override
    public final int hashCode() {
        // Maps true to 1 and false to 0, so equal instances, which equals defines by the flag
        // alone, share a hash.
        boolean value = this.isFromHome;
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    @Override
    public final String toString() {
        // Renders, for example, RegionCurrencyFragmentArgs(isFromHome=true).
        return ToStringHelper.buildString(StringBuilderFactory.create("RegionCurrencyFragmentArgs(isFromHome="), this.isFromHome, ')');
    }

    public RegionCurrencyFragmentArgs(boolean isFromHome) {
        this.isFromHome = isFromHome;
    }

    public static final RegionCurrencyFragmentArgs fromBundle(Bundle bundle) {
        boolean value;
        // Reads the flag only when hasKey confirms the key is present; otherwise it uses false,
        // the same as the no-argument constructor.
        if (ErrorParser.hasKey(bundle, "bundle", RegionCurrencyFragmentArgs.class, "isFromHome")) {
            value = bundle.getBoolean("isFromHome");
        } else {
            value = false;
        }
        return new RegionCurrencyFragmentArgs(value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other type, null included, is unequal.
        if (!(obj instanceof RegionCurrencyFragmentArgs)) {
            return false;
        }
        return this.isFromHome == ((RegionCurrencyFragmentArgs) obj).isFromHome;
    }
}
