/*
 * Dispatches an untyped input either to reward-coupon OTP verification or to flight booking on
 * FlightViewModel, with the owner passed through. Kind 0 selects verification and any other value
 * selects booking.
 */
package com.cyrara.app.view.flight;

import com.cyrara.app.data.models.bodies.flight.FlightBookingBody;
import com.cyrara.app.data.models.bodies.flight.RewardCouponVerifyOtpBody;
import function.ValueSupplier;

public final class VerifyOtpBookingFunction implements ValueSupplier {
  public final int kind;
  public final FlightViewModel owner;
  public VerifyOtpBookingFunction(FlightViewModel owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
  @Override public final Object apply(Object input) {
    switch (kind) {
      case 0:
        return FlightViewModel.verifyRewardCouponOtp(owner, (RewardCouponVerifyOtpBody) input);
      // Every non-zero kind reaches this branch, so the input must be a FlightBookingBody; a
      // verify body would throw ClassCastException.
      default:
        return FlightViewModel.bookFlight(owner, (FlightBookingBody) input);
    }
  }
}
