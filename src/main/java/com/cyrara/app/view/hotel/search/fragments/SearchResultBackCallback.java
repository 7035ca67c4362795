/*
 * Back press handler for the search results screen that triggers the close button's click.
 */
package com.cyrara.app.view.hotel.search.fragments;

import androidx.activity.OnBackPressedCallback;

public final class SearchResultBackCallback extends OnBackPressedCallback {
  final HotelSearchResultFragment fragment;

  SearchResultBackCallback(HotelSearchResultFragment hotelSearchResultFragment) {
    // Starts enabled, so it takes back presses from the moment it is added.
    super(true);
    this.fragment = hotelSearchResultFragment;
  }

  @Override
  public final void handleOnBackPressed() {
    // System back follows the same path as tapping the close button.
    fragment.getBinding().closeButton.performClick();
  }
}
