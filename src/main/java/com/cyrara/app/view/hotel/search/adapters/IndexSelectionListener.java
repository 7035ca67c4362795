/*
 * Callback that receives the index of the chosen item.
 */
package com.cyrara.app.view.hotel.search.adapters;

public interface IndexSelectionListener {
  void onIndexSelected(int index);
}
