/*
 * Callback signalling that a dismissable view has been closed.
 */
package com.cyrara.app.view.home.adapters;

public interface OnDismissListener 
{

    void onDismissed();
}
