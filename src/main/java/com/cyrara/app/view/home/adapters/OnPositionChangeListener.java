/*
 * Callback that reports a changed position as an int.
 */
package com.cyrara.app.view.home.adapters;

public interface OnPositionChangeListener 
{
    void onPositionChanged(int position);

}
