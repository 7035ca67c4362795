/*
 * Asks the adapter to rebind only the row at the given position.
 */
package com.cyrara.app.view.hotel.search.adapters

internal fun HotelMapSearchListAdapter.notifyWishlistChanged(position: Int) {
    notifyItemChanged(position)
}
