/*
 * Callbacks for actions on a hotel map card. Book and share also receive the card position.
 */
package com.cyrara.app.view.hotel.search.adapters;

import com.cyrara.app.data.models.responses.hotel.Hotel;

public interface HotelMapActionListener {
  void onHotelClick(Hotel hotel);
  void onHotelBookClick(int position,Hotel hotel);
  void onHotelShareClick(int position,Hotel hotel);
  void onHotelFavoriteClick(Hotel hotel);
}
