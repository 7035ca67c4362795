/*
 * Describes the navigation from the flight review screen to the OTP screen, always carrying
 * isFromBooking true and isFromHome false as bundle arguments.
 */
package com.cyrara.app.view.flight.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.cyrara.app.R;

import format.ToStringHelper;
import text.StringBuilderFactory;

final class ActionReviewToOtpFragment implements NavDirections {
    private final boolean isFromBooking;
    private final boolean isFromHome;

    /**
     * Both flags are fixed, so every instance equals every other.
     */
    public ActionReviewToOtpFragment() {
        this.isFromBooking = true;
        this.isFromHome = false;
    }

    @Override
    public int getActionId() {
        return R.id.action_flightReviewFragment_to_OTPFragment;
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on each call, so a caller can change it without affecting later
        // calls.
        Bundle result = new Bundle();
        result.putBoolean("isFromBooking", this.isFromBooking);
        result.putBoolean("isFromHome", this.isFromHome);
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
        ActionReviewToOtpFragment that = (ActionReviewToOtpFragment) object;
        if (isFromBooking != that.isFromBooking) {
            return false;
        }
        return isFromHome == that.isFromHome;
    }

    @Override
    public int hashCode() {
        // With the fixed flags this always yields 31: 31*0+1 = 1, then 31*1+0 = 31.
        int result = 0;
        result = 31 * result + (isFromBooking ? 1 : 0);
        result = 31 * result + (isFromHome ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The printed label is the text literal, not this class's name.
        return ToStringHelper.appendAndBuild(StringBuilderFactory.create(
                "ActionFlightReviewFragmentToOTPFragment(isFromBooking=").append(isFromBooking)
                .append(", isFromHome="), isFromHome, ')');
    }
}
