package com.cyrara.app.view.my_bookings.fragments

import android.view.View
import androidx.lifecycle.Observer
import com.cyrara.app.data.models.DataState

/**
 * Shows the loading shimmer while a booking state is in progress and hides it for any other state.
 * It uses the same first-page and later-page split as BookingResultObserver but leaves the
 * query-loaded flag and the results alone.
 */
class BookingStateObserver(private val myBookingsFragment: MyBookingsFragment) : Observer<DataState?> {
    override fun onChanged(it: DataState?) {
        with(myBookingsFragment) {
            binding.cardView!!.visibility = View.GONE

            // Only an explicit true starts loading, so a null state takes the hide path.
            if (it?.isInProgress == true) {
                if (viewModel.queryParams.getValue("offset").toInt() == 0) {
                    MyBookingsFragment.startShimmer(this)
                    hideResultViews()
                } else {
                    MyBookingsFragment.startShimmer(this)
                    MyBookingsFragment.showLoading(this)
                }
            } else {
                MyBookingsFragment.hideShimmer(this)
                MyBookingsFragment.stopShimmer(this)
            }
        }
    }
}
