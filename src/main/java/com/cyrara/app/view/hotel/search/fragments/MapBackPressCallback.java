/*
 * Back press handler for the map search screen that simulates a tap on its back button.
 */
package com.cyrara.app.view.hotel.search.fragments;

import androidx.activity.OnBackPressedCallback;

public final class MapBackPressCallback extends OnBackPressedCallback {
  final HotelMapSearchFragment fragment;

  MapBackPressCallback(HotelMapSearchFragment hotelMapSearchFragment) {
    // Passing true creates the callback already enabled, so it intercepts back presses as soon as
    // it is registered.
    super(true);
    this.fragment = hotelMapSearchFragment;
  }

  @Override
  public final void handleOnBackPressed() {
    // System back runs whatever click handler backButton has, so both paths behave the same.
    fragment.getBinding().backButton.performClick();
  }
}
