/*
 * Click listener that forwards a wishlist click to a static handler on the hotel list holder. It
 * passes the binding, holder and adapter captured when it was created.
 */
package com.cyrara.app.view.hotel.search.adapters;

import app.ui.binding.OnboardingBinding;

import android.view.View;

public final class HotelCardClickListener implements View.OnClickListener {
  public final OnboardingBinding binding;
  public final HotelListAdapter.HotelViewHolder viewHolder;
  public final HotelListAdapter adapter;

  public HotelCardClickListener(OnboardingBinding onboardingBinding, HotelListAdapter.HotelViewHolder hotelViewHolder, HotelListAdapter hotelListAdapter) {
    this.binding = onboardingBinding;
    this.viewHolder = hotelViewHolder;
    this.adapter = hotelListAdapter;
  }

  @Override
  public final void onClick(View view) {
    // The clicked View is unused. The handler works only from the captured fields, so they must
    // still belong to the bound row.
    HotelListAdapter.HotelViewHolder.onWishlistClick(binding, viewHolder, adapter);
  }
}
