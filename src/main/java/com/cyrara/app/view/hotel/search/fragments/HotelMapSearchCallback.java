/*
 * Pairs the map search fragment with its map binding as an h2.c.c_2 implementation. Both
 * references are fixed at construction.
 */
package com.cyrara.app.view.hotel.search.fragments;

import app.ui.binding.MapBinding;

public final class HotelMapSearchCallback implements h2.c.c_2 {
  public final HotelMapSearchFragment fragment;
  public final MapBinding binding;

  public HotelMapSearchCallback(HotelMapSearchFragment hotelMapSearchFragment, MapBinding mapBinding) {
    this.fragment = hotelMapSearchFragment;
    this.binding = mapBinding;
  }
}
