/*
 * Redraws adapter items, passing each hotel id as an item position.
 */
package com.cyrara.app.view.hotel.search.adapters

internal fun postWishlistHotelsUpdate(hotelIds: List<Int>, adapter: HotelMapSearchListAdapter) {
    hotelIds.forEach { position ->
        adapter.notifyItemChanged(position)
    }
}
