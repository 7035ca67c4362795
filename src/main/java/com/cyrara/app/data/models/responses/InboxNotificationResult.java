/*
 * Holds one page of inbox notifications: meta data under the meta key, and the notification list
 * under results, matched by field name.
 */
package com.cyrara.app.data.models.responses;

import com.google.gson.annotations.SerializedName;
import com.cyrara.app.data.models.responses.flight.Meta;
import com.cyrara.app.data.models.responses.inbox.Notification;

import java.util.ArrayList;

public final class InboxNotificationResult {
   //region |-------------------------  Vars  ------------------------|

   @SerializedName("meta")
   private final Meta meta = null;
   /**
    * Null rather than empty when the results key is absent, so check it before iterating.
    */
   private final ArrayList<Notification> results = null;

   //endregion |-------------------------  Vars  ----------------------|

   //region |-------------------------  Methods  ------------------------|

   public final Meta getMeta() {
      return this.meta;
   }

   public final ArrayList<Notification> getResults() {
      return this.results;
   }

   //endregion |-------------------------  Methods  ----------------------|
}
