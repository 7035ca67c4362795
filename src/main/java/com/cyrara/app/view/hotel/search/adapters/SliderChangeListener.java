/*
 * Callback reporting a slider value and whether the user moved it.
 */
package com.cyrara.app.view.hotel.search.adapters;

public interface SliderChangeListener {
  void onSliderChanged(float value, boolean fromUser);
}
