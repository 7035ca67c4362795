/*
 * Reacts to each state of the booking query (progress, error and data) and drives the shimmer, the
 * no-result card and the paging values in the view model. Progress sets the query-loaded flag that
 * BookingScrollListener checks before paging, and the error and data paths both clear it. A data
 * result is consumed once and sets the total count and max offset used for paging. On the first
 * SUCCESS-filter response it also stores the items and requests the PENDING bookings from offset
 * 0. The error path does not return, so a state that carries both error and data goes through
 * both.
 */
package com.cyrara.app.view.my_bookings.fragments

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import androidx.core.view.isGone
import androidx.lifecycle.Observer
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.booking.BookingListResult
import kotlinx.coroutines.CoroutineScope

class BookingResultObserver(
    private val myBookingsFragment: MyBookingsFragment,
    private val coroutineScope: CoroutineScope,
) : Observer<DataState?> {
    override fun onChanged(it: DataState?) {
        with(myBookingsFragment) {
            // The card is hidden for every state and is only shown again below when there is
            // nothing to list.
            binding.cardView!!.visibility = View.GONE

            it ?: return

            if (it.isInProgress) {
                // Offset 0 means a first page, so the results are hidden behind the shimmer. Later
                // pages keep the list visible and add a loading indicator.
                if (viewModel.queryParams.getValue("offset").toInt() == 0) {
                    MyBookingsFragment.startShimmer(this)
                    hideResultViews()
                } else {
                    MyBookingsFragment.startShimmer(this)
                    MyBookingsFragment.showLoading(this)
                }
                // While this flag is true, the scroll listener requests no further page.
                viewModel.setQueryLoaded(true)
                return
            }

            if (it.error != null) {
                viewModel.setQueryLoaded(false)
                MyBookingsFragment.hideShimmer(this)
                MyBookingsFragment.stopShimmer(this)

                binding.headerText!!.visibility = View.GONE
                binding.tertiaryText!!.visibility = View.GONE

                // show results layout only if there is any result from previous request
                // in case of pagination error
                if (viewModel.bookingListResult.value.isNullOrEmpty()) {
                    (binding.listView as RecyclerView).visibility = View.GONE
                    binding.cardView!!.visibility = View.VISIBLE
                    if (binding.headerText!!.isGone) {
                        binding.primaryButton!!.visibility = View.VISIBLE
                    }
                    MyBookingsFragment.refreshNoResultText(this)
                } else {
                    (binding.listView as RecyclerView).visibility = View.VISIBLE
                    binding.cardView!!.visibility = View.GONE
                }

                // The snackbar appears only when consume() yields a message.
                it.error.consume()?.let { errorMsg ->
                    toastHelper.showErrorSnackbar(
                        requireContext(),
                        errorMsg
                    )
                }
                // Resets the paging cursor to the last total count stored from a response.
                viewModel.currentOffset = viewModel.totalCount
            }

            it.data?.let { result ->
                viewModel.setQueryLoaded(false)
                MyBookingsFragment.hideShimmer(this)
                MyBookingsFragment.stopShimmer(this)

                if (result.isConsumed()) return
                val data = result.consume() as BookingListResult

                data.bookingListResultItem?.let { items ->

                    var visaBusTourCount = 0
                    for (item in items) {
                        // VISA, BUS and TOUR items on this page are subtracted from the reported
                        // total to get the paging limit. Example: a total of 20 with 3 such items
                        // sets maxOffset to 17.
                        if (item.type == "VISA" || item.type == "BUS" || item.type == "TOUR") {
                            visaBusTourCount++
                        }
                    }
                    // meta.offset is stored as the total count, and it falls back to 0 when meta
                    // is missing.
                    viewModel.setTotalCount(data.meta?.offset ?: 0)
                    data.meta?.total?.let { total -> viewModel.setMaxOffset(total - visaBusTourCount) }

                    // pendingCount works as a one-time guard. The first SUCCESS response sets it
                    // to 1, stores its items and asks for PENDING bookings, so the PENDING
                    // response that follows does not start another request.
                    if (viewModel.statusFilter.value.equals("SUCCESS", ignoreCase = false) && viewModel.pendingCount == 0) {
                        viewModel.pendingCount = 1
                        viewModel.bookingListLive.value?.addAll(items)

                        if (analyticsTracker.isConnected()) {
                            // The type filter is sent upper-cased and comma-separated, and the
                            // years are sent comma-separated as they are.
                            val filteredProductTypesCSV = viewModel.filteredProductTypes.joinToString(",").uppercase()
                            viewModel.updateQueryParams(
                                offset = 0,
                                type = filteredProductTypesCSV,
                                status = "PENDING",
                                year = viewModel.filteredYears.joinToString(","),
                            )
                        } else {
                            showNoInternetMessage()
                        }
                    }

                    MyBookingsFragment.updateBookingResults(this, items)

                } ?: run {
                    (binding.listView as RecyclerView).visibility = View.GONE
                    // A response with no item list shows the no-result card, the same as an empty
                    // first page.
                    binding.cardView!!.visibility = View.VISIBLE
                    if (binding.headerText!!.isGone) {
                        binding.primaryButton!!.visibility = View.VISIBLE
                    }
                    MyBookingsFragment.refreshNoResultText(this)

                }

                viewModel.setQueryLoaded(false)
            }
        }
    }
}
