package com.cyrara.app.view.hotel.search.adapters

private fun postWishlistHotels(hotelIds: List<Int>, adapter: HotelMapSearchListAdapter) {
    // Each value is passed as an adapter position to refresh.
    hotelIds.forEach { position ->
        adapter.notifyItemChanged(position)
    }
}
