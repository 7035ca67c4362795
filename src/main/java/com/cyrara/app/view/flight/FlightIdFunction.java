/*
 * Sends a String to one of two FlightViewModel lookups for the owner, picked by the kind.
 */
package com.cyrara.app.view.flight;

import function.ValueSupplier;

public final class FlightIdFunction implements ValueSupplier {
  public final int kind;
  public final FlightViewModel owner;
  public FlightIdFunction(FlightViewModel owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
  @Override public final Object apply(Object input) {
    // Both branches take a String, so passing the wrong kind is not caught by a cast. The input
    // then quietly goes to the other lookup.
    switch (kind) {
      case 0:
        return FlightViewModel.fetchFlightById(owner, (String) input);
      default:
        return FlightViewModel.fetchFlightIdByKey(owner, (String) input);
    }
  }
}
