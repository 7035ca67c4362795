/*
 * Routes an untyped input either to a transaction status post or to the payment gateway list
 * source on FlightViewModel. The kind fixed at construction picks which.
 */
package com.cyrara.app.view.flight;

import com.cyrara.app.data.models.bodies.payment.TransactionBody;
import function.ValueSupplier;

public final class TransactionStatusFunction implements ValueSupplier {
  public final int kind;
  public final FlightViewModel owner;
  public TransactionStatusFunction(FlightViewModel owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
  @Override public final Object apply(Object input) {
    switch (kind) {
      case 0:
        return FlightViewModel.postTransactionStatus(owner, (TransactionBody) input);
      // Any kind besides 0 ends up here, so the input must be a String or the cast fails.
      default:
        return FlightViewModel.paymentGatewayListSource(owner, (String) input);
    }
  }
}
