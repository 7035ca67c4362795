/*
 * Maps an inbox URL response in which result holds the URL result, beside error and status. Error
 * has no getter, so only result and status are readable.
 */
package com.cyrara.app.data.models.responses;

import com.google.gson.annotations.SerializedName;
import com.cyrara.app.data.models.responses.inbox.InboxUrlResult;

public final class InboxUrlResponse {
   @SerializedName("result")
   private final InboxUrlResult result = null;
   @SerializedName("error")
   private final Error error = null;
   @SerializedName("status")
   private final Boolean status = null;

   public final InboxUrlResult getResult() {
      return this.result;
   }

   public final Boolean getStatus() {
      return this.status;
   }
}
