/*
 * Dispatches an untyped input to one of two FlightViewModel static methods, passing along the
 * owner. The kind given at construction decides which one runs, so one class serves two calls.
 */
package com.cyrara.app.view.flight;

import com.cyrara.app.data.models.bodies.flight.SearchParams;
import com.cyrara.app.data.models.bodies.payment.BkashTransactionBody;
import function.ValueSupplier;

public final class BkashFunction implements ValueSupplier {
  public final int kind;
  public final FlightViewModel owner;
  public BkashFunction(FlightViewModel owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
  @Override public final Object apply(Object input) {
    switch (kind) {
      case 0:
        return FlightViewModel.postBkashTransaction(owner, (BkashTransactionBody) input);
      // Every non-zero kind lands here, so the input has to be a SearchParams; any other type
      // fails the cast.
      default:
        return FlightViewModel.searchFlights(owner, (SearchParams) input);
    }
  }
}
