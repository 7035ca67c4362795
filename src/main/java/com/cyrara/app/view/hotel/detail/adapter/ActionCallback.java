/*
 * Callback interface with a single no-argument method, onConfirm.
 */
package com.cyrara.app.view.hotel.detail.adapter;

public interface ActionCallback {
    void onConfirm();
}
