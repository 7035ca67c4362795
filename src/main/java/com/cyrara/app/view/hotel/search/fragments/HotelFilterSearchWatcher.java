/*
 * Text watcher that revalidates the filter fragment's prices after every edit to the watched
 * field.
 */
package com.cyrara.app.view.hotel.search.fragments;

import android.text.Editable;
import android.text.TextWatcher;

public final class HotelFilterSearchWatcher implements TextWatcher {
  final HotelFilterFragment fragment;

  public HotelFilterSearchWatcher(HotelFilterFragment hotelFilterFragment) {
    this.fragment = hotelFilterFragment;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    // Validation runs only after the text is applied, so it sees the final value rather than an
    // intermediate one.
    HotelFilterFragment.validatePrices(fragment);
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {} // No-op

  @Override
  public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {} // No-op
}
