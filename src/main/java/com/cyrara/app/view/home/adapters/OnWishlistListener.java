/*
 * Callback pair for wishlist entries: one reports a removal, the other an update together with its
 * list position.
 */
package com.cyrara.app.view.home.adapters;

import com.cyrara.app.data.models.responses.hotel.AllHotelWishlistResultsData;

public interface OnWishlistListener 
{

    void onWishlistRemoved(AllHotelWishlistResultsData data);

    void onWishlistUpdated(AllHotelWishlistResultsData data, int position);
}
