/*
 * Marks the hotel at the given position as expanded and from the wishlist, then redraws its row on
 * the main thread. After two seconds, it hands the adapter and position to HotelDeselectRunnable.
 */
package com.cyrara.app.view.hotel.search.adapters

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HotelListAdapter.removeFromWishlist(
    positionId: String
) {
    // The string must parse as an Int within hotelList's bounds, or this throws.
    val pos = positionId.toInt()

    hotelList[pos].isWishlistExpanded = true
    hotelList[pos].isFromWishlist = true
    withContext(Dispatchers.Main) {
        notifyItemChanged(pos)
    }

    Handler(Looper.getMainLooper()).postDelayed(HotelDeselectRunnable(this, pos), 2000)
}
