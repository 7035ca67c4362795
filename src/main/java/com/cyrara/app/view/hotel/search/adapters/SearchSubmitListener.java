/*
 * Callback delivering a completed hotel search request body.
 */
package com.cyrara.app.view.hotel.search.adapters;

import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody;

public interface SearchSubmitListener {
  void onSearchSubmitted(HotelSearchBody hotelSearchBody);
}
