/*
 * Flags the hotel at the parsed position as expanded and from the wishlist, redraws that row on
 * the main dispatcher, then schedules HotelMapDeselectRunnable on the main looper two seconds
 * later.
 */
package com.cyrara.app.view.hotel.search.adapters

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun removeFromWishlist(
  hotelIdText: String,
  adapter: HotelMapSearchListAdapter
) {
  // The text is read as a list position, not a hotel id; non-numeric text throws
  // NumberFormatException.
  val position = hotelIdText.toInt()
  adapter.hotels[position].isWishlistExpanded = true
  adapter.hotels[position].isFromWishlist = true

  withContext( Dispatchers.Main ) { 
    adapter.notifyItemChanged( position ) 
  }

  val handler = Handler( Looper.getMainLooper() )
  handler.postDelayed( HotelMapDeselectRunnable( adapter, position ), 2_000 )
}
