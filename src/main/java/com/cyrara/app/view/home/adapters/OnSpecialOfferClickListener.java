/*
 * Callback that reports which special offer item in the home feed was tapped.
 */
package com.cyrara.app.view.home.adapters;

import com.cyrara.app.data.models.responses.home.HomeSpecialOfferItem;

public interface OnSpecialOfferClickListener 
{

    void onSpecialOfferClick(HomeSpecialOfferItem homeSpecialOfferItem);
    
}
