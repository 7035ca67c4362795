/*
 * Callback reporting a room's guest count along with first-name and last-name strings.
 */
package com.cyrara.app.view.hotel.detail.adapter;

public interface GuestCountCallback {
    void onGuestsChanged(int room,
                         int guests,
                         String firstName,
                         String lastName);
}
