/*
 * Maps an input to one of two FlightViewModel static calls for the owner. Kind 0 takes a String
 * and any other kind takes a CrossSellBody.
 */
package com.cyrara.app.view.flight;

import com.cyrara.app.data.models.bodies.flight.CrossSellBody;
import function.ValueSupplier;

public final class CrossSellFlightFunction implements ValueSupplier {
  public final int kind;
  public final FlightViewModel owner;
  public CrossSellFlightFunction(FlightViewModel owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
  @Override public final Object apply(Object input) {
    switch (kind) {
      // A wrong input type for the chosen kind throws ClassCastException before any call is made.
      case 0:
        return FlightViewModel.loadCrossSell(owner, (String) input);
      default:
        return FlightViewModel.postCrossSell(owner, (CrossSellBody) input);
    }
  }
}
