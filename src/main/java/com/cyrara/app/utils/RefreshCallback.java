/*
 * Single-method callback with no arguments and no result.
 */
package com.cyrara.app.utils;

public interface RefreshCallback {
    void refresh();
}
