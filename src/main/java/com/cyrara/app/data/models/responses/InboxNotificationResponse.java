/*
 * Maps an inbox notification response: the result key holds the paged notification result, beside
 * error and status. Only result and status have getters.
 */
package com.cyrara.app.data.models.responses;

import com.google.gson.annotations.SerializedName;

public final class InboxNotificationResponse {
   @SerializedName("result")
   private final InboxNotificationResult result = null;
   @SerializedName("error")
   private final Error error = null;
   @SerializedName("status")
   private final Boolean status = null;

   public final InboxNotificationResult getResult() {
      return this.result;
   }

   public final Boolean getStatus() {
      return this.status;
   }
}
