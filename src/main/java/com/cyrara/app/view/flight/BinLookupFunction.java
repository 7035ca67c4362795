/*
 * Routes an untyped input to one of two FlightViewModel static methods for the owner, choosing by
 * the kind fixed at construction.
 */
package com.cyrara.app.view.flight;

import com.cyrara.app.data.models.bodies.payment.BinBody;
import function.ValueSupplier;

public final class BinLookupFunction implements ValueSupplier {
  public final int kind;
  public final FlightViewModel owner;
  public BinLookupFunction(FlightViewModel owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
  @Override public final Object apply(Object input) {
    switch (kind) {
      case 0:
        return FlightViewModel.fetchBinDetails(owner, (String) input);
      // Any kind other than 0 ends up here, so the input must be a BinBody or the cast throws.
      default:
        return FlightViewModel.postBinLookup(owner, (BinBody) input);
    }
  }
}
