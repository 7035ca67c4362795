/*
 * Callback that reports which popular destination the user tapped.
 */
package com.cyrara.app.view.home.adapters;

import com.cyrara.app.data.models.local.home.PopularDestination;

public interface OnDestinationClickListener 
{

    void onDestinationClick(PopularDestination popularDestination);
}
