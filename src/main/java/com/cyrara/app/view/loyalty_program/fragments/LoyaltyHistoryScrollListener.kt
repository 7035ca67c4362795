package com.cyrara.app.view.loyalty_program.fragments

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PanelBinding

class LoyaltyHistoryScrollListener(
    private val fragment: LoyaltyProgramHistoryFragment, private val binding: PanelBinding
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // A drag clears focus from whichever view in the activity currently holds it.
            fragment.requireActivity().currentFocus?.clearFocus()
        }
        // This counts adapter items, not attached children. It is null when no layout manager is
        // set, and then no page is requested.
        val childCount = recyclerView.layoutManager?.itemCount

        // True once both the list and the surrounding scroll view are at the bottom and idle
        val itemsChanged =
            (!recyclerView.canScrollVertically(1) &&
                    newState == RecyclerView.SCROLL_STATE_IDLE) &&
                    !binding.label.canScrollVertically(1)

        if (childCount != null) if (itemsChanged) {
            // More is fetched only while the server total exceeds what is loaded (the items
            // less the header row), no page is loading yet and the network is up.
            if (fragment.viewModel.totalItems > childCount - 1)
                if (!fragment.viewModel.loadingMore)
                    if (fragment.analyticsTracker.isConnected()) {
                        fragment.viewModel.loadingMore = true
                        fragment.viewModel.loadNextPage()
                    }
        }

        super.onScrollStateChanged(recyclerView, newState)
    }
}
