/*
 * Lists the four booking states: success, failed, cancel and pending.
 */
package com.cyrara.app.data.models.local.my_booking;

public enum BookingStatus {
   SUCCESS, FAILED, CANCEL, PENDING;

   private BookingStatus() {
   }
}
