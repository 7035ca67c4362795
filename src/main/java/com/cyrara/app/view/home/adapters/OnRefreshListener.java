/*
 * Callback fired when the user asks for content to reload.
 */
package com.cyrara.app.view.home.adapters;

public interface OnRefreshListener 
{

    void onRefresh();
}
