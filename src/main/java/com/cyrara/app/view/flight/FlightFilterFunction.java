/*
 * Routes an untyped input either to a bank-transfer post or to flight filtering on
 * FlightViewModel, with the owner passed through. The kind is set once at construction and picks
 * the branch on every call.
 */
package com.cyrara.app.view.flight;

import com.cyrara.app.data.models.bodies.flight.FlightFilterBody;
import com.cyrara.app.data.models.bodies.payment.BankTransferTransactionBody;
import function.ValueSupplier;

public final class FlightFilterFunction implements ValueSupplier {
  public final int kind;
  public final FlightViewModel owner;
  public FlightFilterFunction(FlightViewModel owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
  @Override public final Object apply(Object input) {
    switch (kind) {
      case 0:
        return FlightViewModel.postBankTransfer(owner, (BankTransferTransactionBody) input);
      // Every kind except 0 falls here, so a caller that means the transfer call must pass exactly
      // 0.
      default:
        return FlightViewModel.filterFlights(owner, (FlightFilterBody) input);
    }
  }
}
