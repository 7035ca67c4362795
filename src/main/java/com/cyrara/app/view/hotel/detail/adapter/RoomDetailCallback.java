/*
 * Callback with a clearing hook and a position-based selection hook.
 */
package com.cyrara.app.view.hotel.detail.adapter;

public interface RoomDetailCallback {

    void onClear();

    void onItemSelected(int position);
}
