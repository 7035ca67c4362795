/*
 * Callback that reports the position of a selected item.
 */
package com.cyrara.app.view.home.adapters;

public interface OnSelectionListener 
{

    void onSelected(int position);
}
