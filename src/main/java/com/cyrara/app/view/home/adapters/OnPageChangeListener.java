/*
 * Callback that reports the new position after a page change.
 */
package com.cyrara.app.view.home.adapters;

public interface OnPageChangeListener 
{
    void onPageChanged(int position);

}
