/*
 * Describes the navigation action from the create-account screen to the OTP screen. It carries two
 * flags, turns them into an argument Bundle keyed "isFromBooking" and "isFromHome", and exposes
 * the action's resource id. The only constructor fixes isFromBooking to false, so only isFromHome
 * varies between instances, and that is all equals and hashCode can tell apart.
 */
package com.cyrara.app.view.auth.fragment;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.cyrara.app.R;

/**
 * Navigation action from CreateAccountFragment to OTPFragment.
 */
final class CreateAccountToOtpDirections implements NavDirections {
    private final boolean isFromBooking;
    private final boolean isFromHome;

    public CreateAccountToOtpDirections(boolean isFromHome) {
        this.isFromBooking = false;
        this.isFromHome = isFromHome;
    }

    /**
     * Returns arguments to pass to OTPFragment.
     */
    @Override
    public Bundle getArguments() {
        // Both keys are always written, so OtpFragmentArgs.fromBundle finds its required
        // "isFromBooking" key and does not throw.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromBooking", isFromBooking);
        bundle.putBoolean("isFromHome", isFromHome);
        return bundle;
    }

    @Override
    public int getActionId() {
        // Resource id of this navigation action
        return R.id.action_createAccountFragment_to_OTPFragment;
    }

    @Override
    public String toString() {
        return format.ToStringHelper.appendLast(
            text.StringBuilderFactory.create("ActionFragmentCreateAccountToOtpFragment(isFromBooking=").append(isFromBooking).append(", isFromHome="),
            isFromHome,
            ')'
        );
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreateAccountToOtpDirections)) {
            return false;
        }
        CreateAccountToOtpDirections that = (CreateAccountToOtpDirections) other;
        if (isFromBooking != that.isFromBooking) {
            return false;
        }
        if (isFromHome != that.isFromHome) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This is a 31-multiplier combination of the two flags. Because isFromBooking is always
        // false, the result is 0 when isFromHome is false and 1 when it is true.
        int hash = isFromBooking ? 1 : 0;
        hash = 31 * hash + (isFromHome ? 1 : 0);
        return hash;
    }
}
