/*
 * Sends an untyped input either to invoice updating or to coupon checking on FlightViewModel, for
 * the stored owner. Kind 0 picks the first call and any other kind picks the second.
 */
package com.cyrara.app.view.flight;

import com.cyrara.app.data.models.bodies.flight.CouponCheckBody;
import com.cyrara.app.data.models.bodies.payment.UpdateInvoiceBody;
import function.ValueSupplier;

public final class CouponCheckFunction implements ValueSupplier {
  public final int kind;
  public final FlightViewModel owner;
  public CouponCheckFunction(FlightViewModel owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
  /**
   * The result is whatever the chosen method returns. A null input passes either cast and reaches
   * it unchanged.
   */
  @Override public final Object apply(Object input) {
    switch (kind) {
      case 0:
        return FlightViewModel.updateInvoice(owner, (UpdateInvoiceBody) input);
      default:
        return FlightViewModel.checkCoupon(owner, (CouponCheckBody) input);
    }
  }
}
