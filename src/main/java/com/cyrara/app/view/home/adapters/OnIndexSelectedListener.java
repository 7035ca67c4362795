/*
 * Callback that reports the index of a selected item.
 */
package com.cyrara.app.view.home.adapters;

public interface OnIndexSelectedListener 
{
    void onIndexSelected(int index);
    
}
