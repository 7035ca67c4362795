/*
 * Callback reporting a string key and whether it is now enabled.
 */
package com.cyrara.app.view.hotel.search.adapters;

public interface TagToggleListener {
  void onTagToggled(String key, boolean enabled);
}
