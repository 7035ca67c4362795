/*
 * Groups facility names under a group name and an id, all fixed at construction. Only the group
 * name and the list are exposed; the id has no getter.
 */
package com.cyrara.app.data.models.local;

import java.util.ArrayList;
import java.util.List;

public final class LocalFacility {
   //region |-------------------------  Vars  ------------------------|

   private final int id;
   private final String groupName;
   private final List<String> facilities;

   //endregion |-------------------------  Vars  ----------------------|

   //region |-------------------------  Initializer  ------------------------|

   public LocalFacility(int id, String groupName, ArrayList<String> facilities) {
      this.id = id;
      this.groupName = groupName;
      // Keeps the caller's list itself, so changes made to that list later show through
      // getFacilities, even though the field is final.
      this.facilities = facilities;
   }

   //endregion |-------------------------  Initializer  ----------------------|

   //region |-------------------------  Methods  ------------------------|

   public final List<String> getFacilities() {
      return this.facilities;
   }

   public final String getGroupName() {
      return this.groupName;
   }

   //endregion |-------------------------  Methods  ----------------------|
}
