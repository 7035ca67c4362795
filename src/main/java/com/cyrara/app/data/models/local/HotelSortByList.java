/*
 * Names the hotel sort keys as string constants, POPULARITY and PRICE. The private constructor
 * leaves INSTANCE as the only instance, and it carries no state.
 */
package com.cyrara.app.data.models.local;

public final class HotelSortByList {
   //region |-------------------------  Vars  ------------------------|

   public static final HotelSortByList INSTANCE = new HotelSortByList();
   public static final String popularity ="POPULARITY";
   public static final String price = "PRICE";

   //endregion |-------------------------  Vars  ----------------------|

   //region |-------------------------  Initializer  ------------------------|

   private HotelSortByList() {
   }

   //endregion |-------------------------  Initializer  ----------------------|
}
