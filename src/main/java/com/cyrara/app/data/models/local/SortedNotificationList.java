/*
 * Pairs one notification with an int diff, both fixed at construction and read back through
 * getters. The class holds a single item and does no sorting itself.
 */
package com.cyrara.app.data.models.local;

import com.cyrara.app.data.models.responses.inbox.Notification;

public final class SortedNotificationList {
   //region |-------------------------  Vars  ------------------------|

   private final Notification data;
   private final int diff;

   //endregion |-------------------------  Vars  ----------------------|

   //region |-------------------------  Initializer  ------------------------|

   public SortedNotificationList(int diff, Notification data) {
      // Arguments come as diff first and notification second, the reverse of the field order, so
      // take care when calling.
      this.diff = diff;
      this.data = data;
   }

   //endregion |-------------------------  Initializer  ----------------------|

   //region |-------------------------  Methods  ------------------------|

   public final Notification getData() {
      return this.data;
   }

   public final int getDiff() {
      return this.diff;
   }

   //endregion |-------------------------  Methods  ----------------------|
}
