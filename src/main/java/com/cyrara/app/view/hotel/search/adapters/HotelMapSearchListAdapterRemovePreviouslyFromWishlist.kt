/*
 * Clears isWishlistExpanded and isFromWishlist on the hotel at the parsed position, then redraws
 * that row on the main dispatcher.
 */
package com.cyrara.app.view.hotel.search.adapters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun removePreviouslyFromWishlist(
  hotelIdText: String,
  adapter: HotelMapSearchListAdapter
) {
  val position = hotelIdText.toInt()
  adapter.hotels[position].isWishlistExpanded = false
  adapter.hotels[position].isFromWishlist = false

  withContext( Dispatchers.Main ) { 
    adapter.notifyItemChanged( position ) 
  }
}
