/*
 * Watches the bus search result list and triggers paging. When scrolling stops with both the list
 * and its enclosing scroll view at the bottom, it asks the fragment's view model for the next
 * page. Before doing so it checks connectivity, whether a load is already running, and whether the
 * total result count is still above the number of items loaded.
 */
package com.cyrara.app.view.bus.fragments

import app.util2.AnalyticsTracker
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailScreenBinding

class BusSearchResultScrollListener(
    val outerFragment: BusSearchResultFragment,
    val binding: DetailScreenBinding
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // A value of 1 is RecyclerView's dragging state; clearing focus when a drag begins moves
        // focus off the current view, such as an input field.
        if (1 == newState) {
            outerFragment.requireActivity().currentFocus?.clearFocus()
        }

        // True once both the list and the enclosing scroll view have reached the bottom.
        val isAtBottom = (!recyclerView.canScrollVertically(1) &&
                newState == RecyclerView.SCROLL_STATE_IDLE && (binding.cardView as NestedScrollView).canScrollVertically(
            -1
        )
                && !(binding.cardView as NestedScrollView).canScrollVertically(1))

        val layoutManager = recyclerView.layoutManager
        // Despite its name this holds the total number of loaded items; for example, with 20
        // loaded out of 45 another page is requested, and once 45 are loaded it stops.
        val visibleItemCount = layoutManager?.itemCount

        visibleItemCount?.let {
            if (outerFragment.analyticsTracker.isConnected() && isAtBottom && !outerFragment.viewModel.isLoadingMore() && outerFragment.viewModel.totalResultCount() > it) {
                // Setting the loading flag right after the request blocks further requests from
                // later idle events until the flag is cleared.
                outerFragment.viewModel.loadNextPage()
                outerFragment.viewModel.setLoadingMore(true)
                // The current filter parameters are sent to analytics as a string each time a new
                // page is requested.
                AnalyticsTracker.logBusFilter((outerFragment.viewModel.filterParams().value).toString()
                )
            }
        }
    }
}
