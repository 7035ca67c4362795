/*
 * Callback interface told about a list of selected seats, or that the selection was reset.
 */
package com.cyrara.app.view.bus.adapters;

import com.cyrara.app.data.models.responses.bus.Seat;

import java.util.ArrayList;

public interface SeatSelectionListener {
  void onSeatsSelected(ArrayList<Seat> seats);
  
  void onSelectionReset();
}
