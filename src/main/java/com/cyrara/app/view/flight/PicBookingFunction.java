/*
 * Dispatches an input to one of two FlightViewModel static calls for the owner. Kind 0 takes a
 * String and any other kind takes a PICBookingBody.
 */
package com.cyrara.app.view.flight;

import com.cyrara.app.data.models.bodies.payment.PICBookingBody;
import function.ValueSupplier;

public final class PicBookingFunction implements ValueSupplier {
  public final int kind;
  public final FlightViewModel owner;
  public PicBookingFunction(FlightViewModel owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
  @Override public final Object apply(Object input) {
    switch (kind) {
      case 0:
        return FlightViewModel.fetchPicBooking(owner, (String) input);
      // Non-zero kinds all arrive here, and an input of the wrong type fails the cast before the
      // call.
      default:
        return FlightViewModel.postPicBooking(owner, (PICBookingBody) input);
    }
  }
}
