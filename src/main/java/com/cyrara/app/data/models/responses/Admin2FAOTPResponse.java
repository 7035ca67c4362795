/*
 * Maps a response with result, error and status keys, where the result is read as a login
 * response. The fields start null and are filled by Gson through reflection; error has no getter.
 */
package com.cyrara.app.data.models.responses;

import com.google.gson.annotations.SerializedName;
import com.cyrara.app.data.models.responses.auth.LoginResponse;

import java.io.Serializable;

public final class Admin2FAOTPResponse implements Serializable {
   //region |-------------------------  Vars  ------------------------|

   @SerializedName("result")
   private final LoginResponse admin2faLoginResult = null;
   @SerializedName("error")
   private final Error error = null;
   @SerializedName("status")
   private final Boolean status = null;

   //endregion |-------------------------  Vars  ----------------------|

   //region |-------------------------  Methods  ------------------------|

   public final LoginResponse getAdmin2faLoginResult() {
      return this.admin2faLoginResult;
   }

   /**
    * Status is a Boolean, so it is null when the status key is missing from the body.
    */
   public final Boolean getStatus() {
      return this.status;
   }

   //endregion |-------------------------  Methods  ----------------------|
}
