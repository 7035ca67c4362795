/*
 * Single-method callback that passes one boolean to onToggle.
 */
package com.cyrara.app.utils;

public interface BooleanCallback {
    void onToggle(boolean state);
}
