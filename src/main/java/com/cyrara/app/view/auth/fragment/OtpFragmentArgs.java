/*
 * Holds the two flags the OTP screen receives. fromBundle rebuilds them from a navigation Bundle,
 * and equals and hashCode compare them by value. "isFromBooking" must be present in the bundle,
 * while "isFromHome" is optional and defaults to false.
 */
package com.cyrara.app.view.auth.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import text.StringBuilderFactory;
import format.ToStringHelper;
import errors.ErrorParser;

/**
 * Navigation arguments for OTPFragment.
 */
public final class OtpFragmentArgs implements NavArgs {
    private final boolean isFromBooking;
    private final boolean isFromHome;

    public OtpFragmentArgs(boolean isFromBooking, boolean isFromHome) {
        this.isFromBooking = isFromBooking;
        this.isFromHome = isFromHome;
    }

    /**
     * Create args for OTPFragment from navigation bundle.
     */
    public static OtpFragmentArgs fromBundle(Bundle bundle) {
        // Throws when the required-key check fails, so callers must put "isFromBooking" in the
        // bundle; CreateAccountToOtpDirections.getArguments always does.
        if (!ErrorParser.hasKey(bundle, "bundle", OtpFragmentArgs.class, "isFromBooking")) {
            throw new IllegalArgumentException("Required argument \"isFromBooking\" is missing and does not have an android:defaultValue");
        }

        boolean isFromBooking = bundle.getBoolean("isFromBooking");
        // This is the default used when the bundle lacks the key. For example, a bundle holding
        // only isFromBooking=true yields (true, false).
        boolean isFromHome = false;

        if (bundle.containsKey("isFromHome")) {
            isFromHome = bundle.getBoolean("isFromHome");
        }

        return new OtpFragmentArgs(isFromBooking, isFromHome);
    }

    @Override
    public String toString() {
        return ToStringHelper.appendLast(
            StringBuilderFactory.create("OTPFragmentArgs(isFromBooking=").append(isFromBooking).append(", isFromHome="),
            isFromHome,
            ')'
        );
    }

    public boolean getIsFromBooking() {
        return isFromBooking;
    }

    public boolean getIsFromHome() {
        return isFromHome;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OtpFragmentArgs)) {
            return false;
        }
        OtpFragmentArgs other = (OtpFragmentArgs) o;
        if (isFromBooking != other.isFromBooking) {
            return false;
        }
        if (isFromHome != other.isFromHome) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds both flags into one of four values: (false,false)=0, (false,true)=1,
        // (true,false)=31 and (true,true)=32, so unequal args never collide.
        int result = isFromBooking ? 1 : 0;
        result = 31 * result + (isFromHome ? 1 : 0);
        return result;
    }
}
