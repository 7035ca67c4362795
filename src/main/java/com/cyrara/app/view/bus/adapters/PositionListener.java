/*
 * Callback interface that reports a selected position as one int.
 */
package com.cyrara.app.view.bus.adapters;

public interface PositionListener {
  void onPositionSelected(int i) ;
}
