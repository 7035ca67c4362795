/*
 * Navigation directions for the payment home to OTP action, carrying two fixed flags that
 * getArguments packs into a fresh Bundle under their own names.
 */
package com.cyrara.app.view.payment;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.cyrara.app.R;
import format.ToStringHelper;
import text.StringBuilderFactory;

final class ActionPaymentHomeFragmentToOTPFragment
  implements NavDirections
{
  private final boolean isFromBooking;
  private final boolean isFromHome;

  /**
   * The only constructor fixes isFromBooking to true and isFromHome to false, so every instance is
   * equal to every other one.
   */
  public ActionPaymentHomeFragmentToOTPFragment()
  {
    isFromBooking = true;
    isFromHome = false;
  }

  @Override
  public final Bundle getArguments()
  {
    Bundle bundle = new Bundle();
    bundle.putBoolean("isFromBooking", isFromBooking);
    bundle.putBoolean("isFromHome", isFromHome);
    return bundle;
  }

  @Override
  public final int getActionId()
  {
    return R.id.action_paymentHomeFragment_to_OTPFragment;
  }

  @Override
  public final boolean equals(Object object)
  {
    if (this == object) {
      return true;
    }
    if (!(object instanceof ActionPaymentHomeFragmentToOTPFragment)) {
      return false;
    }
    ActionPaymentHomeFragmentToOTPFragment other = (ActionPaymentHomeFragmentToOTPFragment)object;
    if (isFromBooking != other.isFromBooking) {
      return false;
    }
    return isFromHome == other.isFromHome;
  }

  @Override
  public final int hashCode()
  {
    // Each flag counts as 1 or 0 and the first is weighted by 31; the fixed values give 1 * 31 + 0
    // = 31.
    int result = (isFromBooking ? 1 : 0) * 31;
    return result + (isFromHome ? 1 : 0);
  }

  @Override
  public final String toString()
  {
    // The text starts with the class name and the first flag; the second flag and ')' are then
    // handed to ToStringHelper.appendAndBuild to produce the result.
    StringBuilder builder = StringBuilderFactory.create("ActionPaymentHomeFragmentToOTPFragment(isFromBooking=");
    builder.append(isFromBooking);
    builder.append(", isFromHome=");
    return ToStringHelper.appendAndBuild(builder, isFromHome, ')');
  }
}
