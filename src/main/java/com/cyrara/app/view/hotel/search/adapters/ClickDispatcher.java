/*
 * Routes a view click to one of two static handlers chosen by an integer, passing the two stored
 * objects after casting them.
 */
package com.cyrara.app.view.hotel.search.adapters;

import emi.adapters.EmiOptionAdapter;

import android.view.View;

// Shared click listener; kind selects which handler runs.
public final class ClickDispatcher implements View.OnClickListener {
  public final int kind;
  /**
   * The roles swap by kind. For kind 0, first is the adapter and second is the holder. Otherwise
   * first is the holder and second is the adapter.
   */
  public final Object first;
  public final Object second;

  public ClickDispatcher(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void onClick(View view) {
    // Only kind 0 reaches the wishlist toggle, and any other value reaches the EMI option handler.
    // The clicked view is ignored.
    switch (kind) {
      case 0:
        HotelMapSearchListAdapter hotelMapSearchListAdapter = (HotelMapSearchListAdapter)first;
        HotelMapSearchListAdapter.HotelMapSearchListViewHolder.onWishlistToggle((HotelMapSearchListAdapter.HotelMapSearchListViewHolder)second, hotelMapSearchListAdapter);
        return;
      default:
        EmiOptionAdapter.EmiOptionViewHolder.onItemClick((EmiOptionAdapter.EmiOptionViewHolder)first, (EmiOptionAdapter)second);
        return;
    }
  }
}
