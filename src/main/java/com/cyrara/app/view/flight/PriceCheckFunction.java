/*
 * Routes an untyped input either to a reward-coupon OTP request or to a flight price check on
 * FlightViewModel, passing the owner. The kind given at construction selects the branch.
 */
package com.cyrara.app.view.flight;

import com.cyrara.app.data.models.bodies.flight.FlightPriceCheckBody;
import com.cyrara.app.data.models.bodies.flight.RewardCouponSendOtpBody;
import function.ValueSupplier;

public final class PriceCheckFunction implements ValueSupplier {
  public final int kind;
  public final FlightViewModel owner;
  public PriceCheckFunction(FlightViewModel owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
  @Override public final Object apply(Object input) {
    switch (kind) {
      case 0:
        return FlightViewModel.requestRewardCouponOtp(owner, (RewardCouponSendOtpBody) input);
      // Any kind other than 0 reaches here, so the input must be a FlightPriceCheckBody or the
      // cast throws ClassCastException.
      default:
        return FlightViewModel.checkFlightPrice(owner, (FlightPriceCheckBody) input);
    }
  }
}
