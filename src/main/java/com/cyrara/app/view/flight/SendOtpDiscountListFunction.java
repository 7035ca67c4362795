/*
 * Sends an untyped input either to the reward-coupon OTP send or to the discount-list fetch on
 * FlightViewModel, for the stored owner. Kind 0 chooses the first and every other value the
 * second.
 */
package com.cyrara.app.view.flight;

import com.cyrara.app.data.models.bodies.flight.DiscountListBody;
import com.cyrara.app.data.models.bodies.flight.RewardCouponSendOtpBody;
import function.ValueSupplier;

public final class SendOtpDiscountListFunction implements ValueSupplier {
  public final int kind;
  public final FlightViewModel owner;
  public SendOtpDiscountListFunction(FlightViewModel owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
  @Override public final Object apply(Object input) {
    switch (kind) {
      case 0:
        return FlightViewModel.sendRewardCouponOtp(owner, (RewardCouponSendOtpBody) input);
      // Since every non-zero kind lands here, the input must be a DiscountListBody; an OTP body
      // here would fail the cast.
      default:
        return FlightViewModel.fetchDiscountList(owner, (DiscountListBody) input);
    }
  }
}
