/*
 * Maps a hotel search response: the result key carries the hotel search result, beside error and
 * status. Each is read through its own getter and is null when missing from the body.
 */
package com.cyrara.app.data.models.responses;

import com.google.gson.annotations.SerializedName;

public final class HotelSearchResponse {
   //region |-------------------------  Vars  ------------------------|

   @SerializedName("error")
   private final Error error = null;
   /**
    * A Boolean, so a missing status reads as null rather than false.
    */
   @SerializedName("status")
   private final Boolean status = null;
   @SerializedName("result")
   private final HotelSearchResult hotelSearchResult = null;

   //endregion |-------------------------  Vars  ----------------------|

   //region |-------------------------  Methods  ------------------------|

   public final Error getError() {
      return this.error;
   }

   public final HotelSearchResult getHotelSearchResult() {
      return this.hotelSearchResult;
   }

   public final Boolean getStatus() {
      return this.status;
   }

   //endregion |-------------------------  Methods  ----------------------|
}
