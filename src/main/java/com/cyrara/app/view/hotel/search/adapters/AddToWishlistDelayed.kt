/*
 * Flags one hotel row as wishlist-expanded, redraws it on the main thread, then posts a runnable
 * to run two seconds later.
 */
package com.cyrara.app.view.hotel.search.adapters

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addToWishlistDelayed(
    it: String,
    adapter: HotelListAdapter
) {
    // The string is the row index, and toInt throws on non-numeric text.
    adapter.hotelList[it.toInt()].isWishlistExpanded = true
    adapter.hotelList[it.toInt()].isFromWishlist = false
    withContext(Dispatchers.Main) {
        adapter.notifyItemChanged(it.toInt())
    }
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed(HotelSelectRunnable(adapter, it.toInt()),2000)
}
