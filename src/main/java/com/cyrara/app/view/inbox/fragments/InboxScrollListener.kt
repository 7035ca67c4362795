/*
 * Requests the next inbox page through the fragment's shared view model when scrolling stops at
 * the bottom of the list.
 */
package com.cyrara.app.view.inbox.fragments

import androidx.recyclerview.widget.RecyclerView

class InboxScrollListener(private val fragment: InboxFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // canScrollVertically(1) is false once no content lies below the visible items.
        val isEndOfTheList = !recyclerView.canScrollVertically(1)
        val isInTheEnd = isEndOfTheList.and(newState == RecyclerView.SCROLL_STATE_IDLE)
        // With no layout manager the count is null and no page is requested.
        val itemCount = recyclerView.layoutManager?.itemCount
        itemCount?.apply {

            // Load the next page once the list rests at its end and more items exist
            if (fragment.analyticsTracker.isConnected() && isInTheEnd && fragment.viewModel.totalCount > this)
                fragment.viewModel.loadPagination()
        }
    }
}
