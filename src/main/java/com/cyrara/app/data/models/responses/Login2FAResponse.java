/*
 * Maps a two-factor login response whose result key is read as a login response type, with error
 * and status beside it.
 */
package com.cyrara.app.data.models.responses;

import com.google.gson.annotations.SerializedName;
import com.cyrara.app.data.models.responses.auth.LoginResponseType;

import java.io.Serializable;

public final class Login2FAResponse implements Serializable {
   @SerializedName("result")
   private final LoginResponseType loginResponseType = null;
   @SerializedName("error")
   private final Error error = null;
   @SerializedName("status")
   private final Boolean status = null;

   public final LoginResponseType getLoginResponseType() {
      return this.loginResponseType;
   }

   /**
    * Returns null, not false, when the status key is absent.
    */
   public final Boolean getStatus() {
      return this.status;
   }
}
