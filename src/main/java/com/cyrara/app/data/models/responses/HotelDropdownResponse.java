/*
 * Maps the dropdown location response, whose result key is a list of dropdown location objects,
 * together with error and status. Each of the three is exposed through a getter.
 */
package com.cyrara.app.data.models.responses;

import com.google.gson.annotations.SerializedName;
import com.cyrara.app.data.models.responses.hotel.DropdownLocationObj;

import java.util.List;

public final class HotelDropdownResponse {
   //region |-------------------------  Vars  ------------------------|

   @SerializedName("error")
   private final Error error = null;
   @SerializedName("status")
   private final Boolean status = null;
   /**
    * Stays null, not empty, when the result key is absent or null in the body, so check it before
    * iterating.
    */
   @SerializedName("result")
   private final List<DropdownLocationObj> dropdownLocationResult = null;

   //endregion |-------------------------  Vars  ----------------------|

   //region |-------------------------  Methods  ------------------------|

   public final List<DropdownLocationObj> getDropdownLocationResult() {
      return this.dropdownLocationResult;
   }

   public final Error getError() {
      return this.error;
   }

   public final Boolean getStatus() {
      return this.status;
   }

   //endregion |-------------------------  Methods  ----------------------|
}
