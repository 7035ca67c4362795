/*
 * Clears the expanded and from-wishlist flags on one hotel in the map adapter, then redraws that
 * card.
 */
package com.cyrara.app.view.hotel.search.adapters;

public final class HotelMapDeselectRunnable implements Runnable {
  public final HotelMapSearchListAdapter adapter;
  public final int position;

  public HotelMapDeselectRunnable(HotelMapSearchListAdapter hotelMapSearchListAdapter, int position) {
    this.adapter = hotelMapSearchListAdapter;
    this.position = position;
  }

  @Override
  public final void run() {
    HotelMapSearchListAdapter hotelMapSearchListAdapter = adapter;
    int position = this.position;
    // An empty hotel list is skipped, but a non-empty list must still contain position, or get
    // throws.
    if (!(hotelMapSearchListAdapter.getHotels().isEmpty())) {
      hotelMapSearchListAdapter.getHotels().get(position).setWishlistExpanded(false);
      hotelMapSearchListAdapter.getHotels().get(position).setFromWishlist(false);
      // Notifying only this position limits the rebind to the one changed card.
      hotelMapSearchListAdapter.notifyItemChanged(position);
    }
  }
}
