/*
 * Text watcher that reruns the filter fragment's price validation once each edit to its field is
 * complete.
 */
package com.cyrara.app.view.hotel.search.fragments;

import android.text.Editable;
import android.text.TextWatcher;

public final class HotelFilterTextWatcher implements TextWatcher {
  final HotelFilterFragment fragment;

  public HotelFilterTextWatcher(HotelFilterFragment hotelFilterFragment) {
    this.fragment = hotelFilterFragment;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    // Uses the same static check as the search watcher, so both fields are validated identically.
    HotelFilterFragment.validatePrices(fragment);
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
