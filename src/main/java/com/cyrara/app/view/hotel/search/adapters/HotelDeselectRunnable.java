/*
 * Clears both wishlist flags on one hotel in the list adapter, then asks RecyclerView to redraw
 * that row.
 */
package com.cyrara.app.view.hotel.search.adapters;

public final class HotelDeselectRunnable implements Runnable {
  public final HotelListAdapter adapter;
  public final int position;

  public HotelDeselectRunnable(HotelListAdapter hotelListAdapter, int position) {
    this.adapter = hotelListAdapter;
    this.position = position;
  }

  @Override
  public final void run() {
    HotelListAdapter hotelListAdapter = adapter;
    int position = this.position;
    // Only an empty list is skipped, so position must still be within bounds of a non-empty list
    // when this runs.
    if (!(hotelListAdapter.getHotelList().isEmpty())) {
      hotelListAdapter.getHotelList().get(position).setWishlistExpanded(false);
      hotelListAdapter.getHotelList().get(position).setFromWishlist(false);
      // Rebinding the single row makes the cleared flags visible without refreshing the whole
      // list.
      hotelListAdapter.notifyItemChanged(position);
    }
  }
}
