/*
 * Callback fired when the user asks to see a full list.
 */
package com.cyrara.app.view.home.adapters;

public interface OnViewAllListener 
{

    void onViewAll();
}
