/*
 * Maps a flight search response: the result key holds the search result, with error and status
 * alongside. Each field stays null when Gson finds no matching key.
 */
package com.cyrara.app.data.models.responses;

import com.google.gson.annotations.SerializedName;
import com.cyrara.app.data.models.responses.flight.FlightSearchResult;

import java.io.Serializable;

public final class FlightSearchResponse implements Serializable {
   @SerializedName("result")
   private final FlightSearchResult flightSearchResult = null;
   @SerializedName("error")
   private final Error error = null;
   @SerializedName("status")
   private final Boolean status = null;

   public final Error getError() {
      return this.error;
   }

   public final FlightSearchResult getFlightSearchResult() {
      return this.flightSearchResult;
   }

   /**
    * Returns null, not false, when status is absent, so callers have three cases to handle.
    */
   public final Boolean getStatus() {
      return this.status;
   }
}
