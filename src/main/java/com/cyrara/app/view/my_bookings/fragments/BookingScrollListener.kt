package com.cyrara.app.view.my_bookings.fragments

import androidx.recyclerview.widget.RecyclerView

/**
 * Asks the view model for the next page when the user stops scrolling at the bottom of the
 * bookings list. A request is made only while online, while maxOffset exceeds the number of items
 * already listed, and while no query is in flight. The in-flight flag is set before pageBookings
 * so that further idle events send no duplicate request.
 */
class BookingScrollListener(private val myBookingsFragment: MyBookingsFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // canScrollVertically(1) is false once the list cannot move further down.
        val hasReachedBottom = !recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE
        recyclerView.layoutManager?.itemCount?.let {
            if (
                myBookingsFragment.analyticsTracker.isConnected() &&
                hasReachedBottom &&
                myBookingsFragment.viewModel.maxOffset > it &&
                !myBookingsFragment.viewModel.isQueryLoaded()
            ) {
                myBookingsFragment.viewModel.setQueryLoaded(true)
                myBookingsFragment.viewModel.pageBookings()
            }
        }
    }
}
