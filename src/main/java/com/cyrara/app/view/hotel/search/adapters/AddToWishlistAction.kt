/*
 * Marks the hotel at the given adapter position as wishlist-expanded and not from the wishlist,
 * refreshes that row on the main thread, then schedules HotelMapSelectRunnable for that position
 * two seconds later.
 */
package com.cyrara.app.view.hotel.search.adapters

import android.os.Handler
import android.os.Looper
import com.cyrara.app.data.models.responses.hotel.Hotel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AddToWishlistAction(
    private val position: String,
    private val adapter: HotelMapSearchListAdapter
) {
    suspend operator fun invoke() {
        // Throws NumberFormatException if position is not a whole number.
        val adapterPosition = position.toInt()
        (adapter.hotels[adapterPosition] as Hotel).isWishlistExpanded = true;
        (adapter.hotels[adapterPosition] as Hotel).isFromWishlist = false;
        withContext(Dispatchers.Main) {
            adapter.notifyWishlistChanged(adapterPosition)
        }
        // Runs the follow-up on the main thread after a two second delay
        Handler(Looper.getMainLooper()).postDelayed(
            HotelMapSelectRunnable(adapter, adapterPosition), 2000
        )
    }
}
