/*
 * Navigation arguments for the hotel search screen, holding one flag, isParent, that defaults to
 * false. Instances are read from a Bundle, compared by that flag and printed with it.
 */
package com.cyrara.app.view.hotel.search.fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import util.NavArgsBundle;

public final class HotelSearchFragmentArgs implements NavArgs {
    private final boolean isParent;

    public HotelSearchFragmentArgs() {
        this(false);
    }

    public static final HotelSearchFragmentArgs fromBundle(Bundle bundle) {
        // When the bundle lacks the isParent key, the flag stays false, matching the no-argument
        // constructor.
        boolean isParent = NavArgsBundle.containsArgument(bundle, "bundle", HotelSearchFragmentArgs.class, "isParent") ? bundle.getBoolean("isParent") : false;
        return new HotelSearchFragmentArgs(isParent);
    }

    public HotelSearchFragmentArgs(boolean isParent) {
        this.isParent = isParent;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        // Two instances are equal exactly when their flags match, and anything that is not this
        // type is unequal.
        return obj instanceof HotelSearchFragmentArgs ? this.isParent == ((HotelSearchFragmentArgs)obj).isParent : false;
    }

    public final boolean getIsParent() {
        return this.isParent;
    }

    @Override
    public final int hashCode() {
        // Maps true to 1 and false to 0, so equal instances always share a hash code.
        return this.isParent ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "HotelSearchFragmentArgs(isParent=" + this.isParent + ')';
    }
}
