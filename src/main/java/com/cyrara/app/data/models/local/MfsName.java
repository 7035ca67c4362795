/*
 * Lists five mobile financial service names as enum constants with no data.
 */
package com.cyrara.app.data.models.local;

public enum MfsName {
   UBKASH, UPAY, NAGAD, UTAP, ROCKET;

   private MfsName() {
   }
}
