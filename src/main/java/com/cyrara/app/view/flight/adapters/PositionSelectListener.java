/*
 * Callback that reports a single selected position as an int index.
 */
package com.cyrara.app.view.flight.adapters;

public interface PositionSelectListener {
    void onPositionSelected(int position);
}
