/*
 * Callback reporting whether one accommodation type was selected or deselected, passing that type.
 */
package com.cyrara.app.view.hotel.search.adapters;

import com.cyrara.app.data.models.responses.hotel.AccommodationType;

public interface AccommodationSelectListener {
  void onAccommodationSelected(boolean isSelected, AccommodationType accommodationType);
}
