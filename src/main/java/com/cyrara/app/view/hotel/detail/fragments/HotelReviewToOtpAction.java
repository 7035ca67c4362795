/*
 * Navigation action from the hotel review screen to the OTP screen. It carries two fixed flags:
 * isFromBooking is true and isFromHome is false. getArguments puts them in a Bundle under their
 * field names, and getActionId gives the navigation graph action. equals, hashCode and toString
 * are all based on the two flags.
 */
package com.cyrara.app.view.hotel.detail.fragments;

import format.ToStringHelper;
import text.StringBuilderFactory;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.cyrara.app.R;

final class HotelReviewToOtpAction implements NavDirections {
    private final boolean isFromBooking;
    private final boolean isFromHome;

    /**
     * This no-argument constructor is the only one, so every instance holds the same flags and all
     * instances are equal to each other.
     */
    public HotelReviewToOtpAction() {
        this.isFromBooking = true;
        this.isFromHome = false;
    }

    @Override
    public final Bundle getArguments() {
        // The Bundle keys must match the argument names the destination reads.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromBooking", this.isFromBooking);
        bundle.putBoolean("isFromHome", this.isFromHome);

        return bundle;
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilderFactory.create("ActionHotelReviewFragmentToOTPFragment(isFromBooking=");
        builder.append(this.isFromBooking);
        builder.append(", isFromHome=");

        return ToStringHelper.appendLast(builder, this.isFromHome, ')');
    }

    @Override
    public final int getActionId() {
        return R.id.action_hotelReviewFragment_to_OTPFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof HotelReviewToOtpAction)) {
            return false;
        }

        HotelReviewToOtpAction other = (HotelReviewToOtpAction) obj;

        if (this.isFromBooking != other.isFromBooking) {
            return false;
        }

        return this.isFromHome == other.isFromHome;
    }

    @Override
    public final int hashCode() {
        // Computes bookingBit * 31 + homeBit; with the fixed flags this is 1 * 31 + 0 = 31.
        int bookingBit;
        boolean fromBooking = this.isFromBooking;
        // homeFlag starts true and is set to false only when isFromHome is false, so it always
        // ends equal to isFromHome.
        boolean homeFlag = true;

        if (fromBooking) {
            bookingBit = 1;
        } else {
            bookingBit = 0;
        }

        int result = bookingBit * 31;
        boolean fromHome = this.isFromHome;

        if (!fromHome) {
            homeFlag = fromHome;
        }
        return result + (homeFlag ? 1 : 0);
    }
}
