/*
 * Loads the next page of the saved hotel wishlist as the user scrolls near its end. On each scroll
 * state change it compares the last visible position with the wishlist LiveData size. It asks the
 * fragment's view model to fetch more, then sets a loaded flag that blocks further requests until
 * it is cleared.
 */
package com.cyrara.app.view.home.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WishlistScrollListener(private val fragment: SavedWishlistFragment) :
  RecyclerView.OnScrollListener() {
  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    // Only the start of a drag clears the activity's current focus. Settling and idle states skip
    // this step.
    if (RecyclerView.SCROLL_STATE_DRAGGING == newState) fragment.requireActivity().currentFocus?.clearFocus()
    val itemCount = recyclerView.layoutManager?.itemCount
    val layoutManager = fragment.binding.rvHotelWishlist.layoutManager as LinearLayoutManager
    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
    // The threshold is the list size minus 2. With 10 items, the last visible index must be at
    // least 8. With no list value, the threshold is −1, so even the "no visible item" result of −1
    // passes.
    val isLastItemVisible = lastVisibleItem >= fragment.viewModel.getWishlistLiveData().value?.size?.minus(2) ?: -1
    // Paging runs only if several conditions all hold: an item count is known, the end is near,
    // the server total exceeds the shown count, no load is flagged, and the tracker reports a
    // connection.
    if (itemCount != null && isLastItemVisible && fragment.viewModel.getTotalCount() > itemCount && !fragment.viewModel.isLoaded() && fragment.analyticsTracker.isConnected()) {
      fragment.viewModel.updatePage()
      // The loaded flag stays set after the request, so later scroll events skip paging until it
      // is cleared.
      fragment.viewModel.setLoaded(true)
    }
    super.onScrollStateChanged(recyclerView, newState)
  }
}
