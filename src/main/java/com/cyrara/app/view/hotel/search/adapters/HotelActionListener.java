/*
 * Callbacks for actions on a hotel list row. The book and share actions also receive the row
 * position, and room selection passes room and plan ids.
 */
package com.cyrara.app.view.hotel.search.adapters;

import com.cyrara.app.data.models.responses.hotel.Hotel;

public interface HotelActionListener {
  void onHotelClick(Hotel hotel);
  void onHotelBookClick(int position,Hotel hotel);
  void onHotelShareClick(int position,Hotel hotel);
  void onHotelFavoriteClick(Hotel hotel);
  void onHotelDetailsClick(Hotel hotel);
  void onHotelRoomSelected(Hotel hotel, String roomId, String planId);
}
