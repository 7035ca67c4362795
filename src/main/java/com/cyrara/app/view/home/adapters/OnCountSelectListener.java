/*
 * Callback through which a view reports a chosen count.
 */
package com.cyrara.app.view.home.adapters;

public interface OnCountSelectListener 
{

    void onCountSelected(int count);
}
