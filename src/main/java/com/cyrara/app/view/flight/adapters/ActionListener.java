/*
 * Callback with no arguments, run when some action is triggered.
 */
package com.cyrara.app.view.flight.adapters;

public interface ActionListener {
    void onActionTriggered();
}
