/*
 * Click listener that forwards a wishlist click to the map holder's instance handler, passing the
 * captured adapter.
 */
package com.cyrara.app.view.hotel.search.adapters;

import app.ui.binding.PagerBinding;

import android.view.View;

public final class HotelMapCardClickListener implements View.OnClickListener {
  public final PagerBinding binding;
  public final HotelMapSearchListAdapter.HotelMapSearchListViewHolder viewHolder;
  public final HotelMapSearchListAdapter adapter;

  public HotelMapCardClickListener(PagerBinding pagerBinding, HotelMapSearchListAdapter.HotelMapSearchListViewHolder hotelMapSearchListViewHolder, HotelMapSearchListAdapter hotelMapSearchListAdapter) {
    this.binding = pagerBinding;
    this.viewHolder = hotelMapSearchListViewHolder;
    this.adapter = hotelMapSearchListAdapter;
  }

  @Override
  public final void onClick(View view) {
    // The clicked View and the stored binding are both unused here. Only the holder and adapter
    // take part in handling the click.
    viewHolder.onWishlistClick(adapter);
  }
}
