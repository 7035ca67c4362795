/*
 * Navigation directions for the action from the bus review screen to the OTP screen, carrying two
 * boolean flags as arguments. The only constructor fixes the flags at booking true and home false.
 * getArguments builds a fresh Bundle on each call. equals and hashCode both use the two flags, so
 * two instances always compare equal and hash alike.
 */
package com.cyrara.app.view.bus.fragments;

import com.cyrara.app.R;
import text.StringBuilderFactory;

import format.ToStringHelper;

import android.os.Bundle;

import androidx.navigation.NavDirections;

final class ActionBusReviewFragmentToOTPFragment implements NavDirections {
  private final boolean isFromBooking;

  private final boolean isFromHome;

  public ActionBusReviewFragmentToOTPFragment() {
    this.isFromBooking = true;
    this.isFromHome = false;
  }

  @Override
  public final Bundle getArguments() {
    Bundle bundle = new Bundle();
    // These key strings are what the receiving screen reads its arguments by, so renaming them
    // breaks the hand-off.
    bundle.putBoolean("isFromBooking", this.isFromBooking);
    bundle.putBoolean("isFromHome", this.isFromHome);
    return bundle;
  }
  
  @Override
  public final String toString() {
    return ToStringHelper.appendAndBuild(StringBuilderFactory.create("ActionBusReviewFragmentToOTPFragment(isFromBooking=").append(this.isFromBooking).append(", isFromHome="), this.isFromHome, ')');
  }
  
  @Override
  public final int getActionId() {
    return R.id.action_busReviewFragment_to_OTPFragment;
  }
  
  @Override
  public final boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof ActionBusReviewFragmentToOTPFragment))
      return false; 
    ActionBusReviewFragmentToOTPFragment action = (ActionBusReviewFragmentToOTPFragment) other;
    // Flags are compared one by one; any difference makes the directions unequal.
    if (this.isFromBooking != action.isFromBooking)
      return false;
    return this.isFromHome == action.isFromHome;
  }
  
  @Override
  public final int hashCode() {
    // Combines as 31 times booking plus home, each as 0 or 1; the fixed flags (true, false) give
    // 31*1 + 0 = 31.
    int fromBooking = this.isFromBooking ? 1 : 0;
    int result = (fromBooking != 0 ? 1 : fromBooking) * 31;
    int fromHome = this.isFromHome ? 1 : 0;
    return result + (fromHome == 0 ? fromHome : 1);
  }
}
