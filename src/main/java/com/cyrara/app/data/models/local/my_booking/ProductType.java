/*
 * Lists the four bookable product kinds: bus, hotel, tour and flight.
 */
package com.cyrara.app.data.models.local.my_booking;

public enum ProductType {
   BUS, HOTEL, TOUR, FLIGHT;

   private ProductType() {
   }
}
