/*
 * Callback reporting a filter's integer type and its new checked state.
 */
package com.cyrara.app.view.hotel.search.adapters;

public interface FilterToggleListener {
  void onFilterToggled(int type, boolean isChecked);
}
