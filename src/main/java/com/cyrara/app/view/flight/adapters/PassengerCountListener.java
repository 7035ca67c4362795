/*
 * Reports passenger list changes by index: add, remove, type change and count set.
 */
package com.cyrara.app.view.flight.adapters;

public interface PassengerCountListener {
    void onPassengerAdded(int index);

    void onPassengerRemoved(int index);

    void onPassengerTypeChanged(int index);

    void onPassengerCountSet(int index);
}
