/*
 * Dispatches an input to one of two FlightViewModel transaction calls for the owner. Kind 0 takes
 * a TransactionBody and any other kind takes a String.
 */
package com.cyrara.app.view.flight;

import com.cyrara.app.data.models.bodies.payment.TransactionBody;
import function.ValueSupplier;

public final class TransactionFunction implements ValueSupplier {
  public final int kind;
  public final FlightViewModel owner;
  public TransactionFunction(FlightViewModel owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
  @Override public final Object apply(Object input) {
    switch (kind) {
      case 0:
        return FlightViewModel.postTransaction(owner, (TransactionBody) input);
      // Reached for every non-zero kind; an input that is not a String throws here.
      default:
        return FlightViewModel.fetchTransaction(owner, (String) input);
    }
  }
}
