/*
 * Callback signalling that the search input was cleared.
 */
package com.cyrara.app.view.hotel.search.fragments;

public interface ResetListener {
  void onSearchCleared();
}
