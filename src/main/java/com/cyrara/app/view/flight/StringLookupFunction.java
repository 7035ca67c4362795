/*
 * Sends a String to one of two FlightViewModel static methods for the owner, chosen by kind.
 */
package com.cyrara.app.view.flight;

import function.ValueSupplier;

public final class StringLookupFunction implements ValueSupplier {
  public final int kind;
  public final FlightViewModel owner;
  public StringLookupFunction(FlightViewModel owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
  @Override public final Object apply(Object input) {
    // Both branches cast to String, so a kind mix-up goes unnoticed at run time. The input is
    // simply handled by the other method.
    switch (kind) {
      case 0:
        return FlightViewModel.fetchStringById(owner, (String) input);
      default:
        return FlightViewModel.lookupStringValue(owner, (String) input);
    }
  }
}
