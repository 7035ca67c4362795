/*
 * Collapses one list hotel's wishlist view, marks it as from-wishlist and rebinds that row.
 */
package com.cyrara.app.view.hotel.search.adapters;

public final class HotelSelectRunnable implements Runnable {
  public final HotelListAdapter adapter;
  public final int position;

  public HotelSelectRunnable(HotelListAdapter hotelListAdapter, int position) {
    this.adapter = hotelListAdapter;
    this.position = position;
  }

  @Override
  public final void run() {
    HotelListAdapter hotelListAdapter = adapter;
    int position = this.position;
    if (!(hotelListAdapter.getHotelList().isEmpty())) {
      hotelListAdapter.getHotelList().get(position).setWishlistExpanded(false);
      // The only difference from the deselect runnable is this true value, so both share the same
      // bounds precondition.
      hotelListAdapter.getHotelList().get(position).setFromWishlist(true);
      hotelListAdapter.notifyItemChanged(position);
    }
  }
}
