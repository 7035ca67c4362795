/*
 * Callback reporting that a selected room at a position was removed or replaced with new data.
 */
package com.cyrara.app.view.hotel.detail.adapter;

import com.cyrara.app.data.models.local.SelectedRoomAndRates;

public interface RoomSelectionCallback {
    void onRoomRemoved(int position);

    void onRoomUpdated(int position, SelectedRoomAndRates data);
}
