/*
 * Pages the hotel result list: near its end, if more hotels remain, it logs an analytics event and
 * requests the next page.
 */
package com.cyrara.app.view.hotel.search.fragments

import app.util2.AnalyticsTracker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HotelSearchResultScrollListener(private val fragment: HotelSearchResultFragment) :
        RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (RecyclerView.SCROLL_STATE_DRAGGING == newState)
            fragment.requireActivity().currentFocus?.clearFocus()
        val visibleItemCount = recyclerView.layoutManager?.childCount
        val firstVisibleItem =
                (fragment.binding.itemList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // Near the end means within two rows of the end of the loaded list. With 20 hotels loaded,
        // positions 18 and up qualify; with no list value the threshold is -1, so any position
        // passes.
        val pendingSearch =
                firstVisibleItem >= (fragment.viewModel.hotelsState.value?.size?.minus(2) ?: -1)
        visibleItemCount?.takeIf {
            pendingSearch && fragment.viewModel.totalCount > it &&
                    !fragment.viewModel.mapVisible && fragment.viewModel.offset < fragment.viewModel.totalCount

        }?.let {
            AnalyticsTracker.logHotelFilter()
            fragment.viewModel.requestPage()
            // The condition above requires mapVisible to be false, so this blocks further page
            // requests from this listener until mapVisible is set back.
            fragment.viewModel.mapVisible = true
        }

        super.onScrollStateChanged(recyclerView, newState)
    }


}
