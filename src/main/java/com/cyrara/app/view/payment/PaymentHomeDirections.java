/*
 * Static factory building the directions object from the flag and three strings given, with its
 * last two booleans fixed to false.
 */
package com.cyrara.app.view.payment;

import androidx.navigation.NavDirections;

public final class PaymentHomeDirections
{
  public static NavDirections actionPaymentHomeToOtp(boolean flag, String firstArgument, String secondArgument, String thirdArgument)
  {
    return new ActionPaymentProcessingToCompletionDirections(flag, firstArgument, secondArgument, thirdArgument, false, false);
  }
}
