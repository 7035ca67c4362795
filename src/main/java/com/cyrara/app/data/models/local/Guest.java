/*
 * Holds a guest's first and last name, fixed at construction and read back through two getters.
 * The class is Serializable.
 */
package com.cyrara.app.data.models.local;

import java.io.Serializable;

public final class Guest implements Serializable {
   //region |-------------------------  Vars  ------------------------|

   private final String firstName;
   private final String lastName;

   //endregion |-------------------------  Vars  ----------------------|

   //region |-------------------------  Initializer  ------------------------|

   public Guest(String firstName, String lastName) {
      // No null or blank check is made, so either name may be null, and the value stays as given
      // because the fields are final.
      this.firstName = firstName;
      this.lastName = lastName;
   }

   //endregion |-------------------------  Initializer  ----------------------|

   //region |-------------------------  Methods  ------------------------|

   public final String getFirstName() {
      return this.firstName;
   }

   public final String getLastName() {
      return this.lastName;
   }

   //endregion |-------------------------  Methods  ----------------------|
}
