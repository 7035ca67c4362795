/*
 * Callback that reports a new quantity value as an int.
 */
package com.cyrara.app.view.home.adapters;

public interface OnQuantityChangeListener 
{

    void onQuantityChanged(int quantity);
}
