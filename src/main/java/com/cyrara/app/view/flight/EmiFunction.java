/*
 * Dispatches an untyped input to one of two FlightViewModel static methods for the stored owner.
 * The kind given at construction fixes which one runs for the object's whole life.
 */
package com.cyrara.app.view.flight;

import com.cyrara.app.data.models.bodies.flight.SearchParams;
import com.cyrara.app.data.models.bodies.payment.EmiTransactionBody;
import function.ValueSupplier;

public final class EmiFunction implements ValueSupplier {
  public final int kind;
  public final FlightViewModel owner;
  public EmiFunction(FlightViewModel owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
  @Override public final Object apply(Object input) {
    switch (kind) {
      case 0:
        return FlightViewModel.postEmiTransaction(owner, (EmiTransactionBody) input);
      // Any non-zero kind takes this branch, so the input must be a SearchParams or the cast
      // throws.
      default:
        return FlightViewModel.searchFlightsPaged(owner, (SearchParams) input);
    }
  }
}
