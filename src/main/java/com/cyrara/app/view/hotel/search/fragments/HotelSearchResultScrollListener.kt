package com.cyrara.app.view.hotel.search.fragments

import app.util2.AnalyticsTracker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HotelSearchResultScrollListener(private val fragment: HotelSearchResultFragment) :
        RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (RecyclerView.SCROLL_STATE_DRAGGING == newState)
            fragment.requireActivity().currentFocus?.clearFocus()
        val visibleItemCount = recyclerView.layoutManager?.I()
        val firstVisibleItem =
                (fragment.binding.rvHotels.layoutManager as LinearLayoutManager).i1()
        // With 20 hotels loaded, this is true from position 18 on. With no list yet the bound is
        // -1, so it is always true.
        val pendingSearch =
                firstVisibleItem >= (fragment.viewModel.hotelsState.value?.size?.minus(2) ?: -1)
        // Setting isMapVisible afterwards blocks further requests here until it is false again.
        visibleItemCount?.takeIf {
            pendingSearch && fragment.viewModel.totalCount > it &&
                    !fragment.viewModel.isMapVisible && fragment.paginationState.canLoadMore()
        }?.let {
            AnalyticsTracker.logHotelFilter()
            fragment.viewModel.requestPage()
            fragment.viewModel.isMapVisible = true
        }

        super.onScrollStateChanged(recyclerView, newState)
    }


}
