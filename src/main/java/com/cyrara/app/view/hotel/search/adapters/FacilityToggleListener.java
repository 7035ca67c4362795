/*
 * Callback reporting a facility tag's new checked state together with the tag item.
 */
package com.cyrara.app.view.hotel.search.adapters;

import com.cyrara.app.data.models.responses.hotel.FacilityTagsItem;

public interface FacilityToggleListener {
  void onFacilityToggled(boolean isChecked, FacilityTagsItem facilityTagsItem);
}
