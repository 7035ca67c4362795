/*
 * Callback reporting a popular filter item together with its new checked state.
 */
package com.cyrara.app.view.hotel.search.adapters;

import com.cyrara.app.data.models.responses.hotel.HotelPopularFilterItem;

public interface PopularFilterToggleListener {
  void onPopularFilterToggled(HotelPopularFilterItem hotelPopularFilterItem, boolean isChecked);
}
