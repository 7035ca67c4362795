/*
 * Clears the expanded and from-wishlist flags on the hotel at the given position, then redraws
 * that row on the main thread.
 */
package com.cyrara.app.view.hotel.search.adapters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HotelListAdapter.removePreviouslyFromWishlist(
    previousPositionId: String
) {
    val pos = previousPositionId.toInt()
    hotelList[pos].isWishlistExpanded = false
    hotelList[pos].isFromWishlist = false
    withContext(Dispatchers.Main) {
        notifyItemChanged(pos)
    }
}
