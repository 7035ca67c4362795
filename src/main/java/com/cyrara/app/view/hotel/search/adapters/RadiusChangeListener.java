/*
 * Callback reporting a radius value and whether the change has finished.
 */
package com.cyrara.app.view.hotel.search.adapters;

public interface RadiusChangeListener {
  void onRadiusChanged(float radius, boolean isCompleted);
}
