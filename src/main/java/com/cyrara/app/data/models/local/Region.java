/*
 * Names three regions and maps each to a two-letter code through getRegionString. regionList gives
 * their display names in constant order.
 */
package com.cyrara.app.data.models.local;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public enum Region {
   BD, PK, GLOBAL;

   public static final Region.Companion Companion = new Region.Companion(0);
   /**
    * Lists the regions' names in the order of the constants: BD, PK and GLOBAL.
    */
   public static final ArrayList<String> regionList = CollectionsKt.arrayListOf(new String[]{"Bangladesh", "Pakistan", "Global"});

   public final String getRegionString() {
      // BD is the default, so BD returns BD and PK returns PK. GLOBAL returns US rather than its
      // own name.
      String s = "BD";
      switch (this) {
         case PK:
            s = "PK";
            break;
         case GLOBAL:
            s = "US";
            break;
         default:
            break;
      }

      return s;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(int i) {
         this();
      }
   }
}
