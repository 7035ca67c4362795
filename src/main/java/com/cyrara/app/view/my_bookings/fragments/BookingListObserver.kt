/*
 * Turns the booking list held by the view model into what the results adapter shows, depending on
 * the current status filter. With the SUCCESS filter it shows the success bookings plus at most
 * one pending booking that has not expired. With any other filter value, null included, it shows
 * only pending bookings, with the expired ones first. In both paths each pending item's createdAt
 * is parsed with a pattern that has microseconds and an offset. The adapter gets the list together
 * with a (status, pending count) pair, and the shown list is written back through setBookingItems.
 * A null list leaves the screen untouched.
 */
package com.cyrara.app.view.my_bookings.fragments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.booking.BookingListResultItem
import kotlinx.coroutines.CoroutineScope
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/*** Listening to booking list changes ***/

class BookingListObserver(
    private val myBookingsFragment: MyBookingsFragment,
    private val coroutineScope: CoroutineScope
) : Observer<ArrayList<BookingListResultItem>?> {
    override fun onChanged(it: ArrayList<BookingListResultItem>?) {
        with(myBookingsFragment) {
            it?.let { items ->
                if (viewModel.statusFilter.value.equals("SUCCESS", ignoreCase = false)) {
                    // get all success bookings from booking list
                    val successList = ArrayList<BookingListResultItem>()
                    items.forEach { item ->
                        if (item.invoiceStatus == "SUCCESS") {
                            successList.add(item)
                        }
                    }
                    var resultList: List<BookingListResultItem> = successList
                    // only the first pending booking of the list is shown along with the success bookings
                    val pendingItem = items.firstOrNull { item -> item.invoiceStatus == "PENDING" }
                    // Starts at a zero pending count, and every path below that shows no pending
                    // booking keeps it at zero.
                    var countPendingFromList: Pair<String, Int> = Pair("SUCCESS", 0)
                    if (pendingItem != null) {
                        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX")
                        // LocalDateTime.parse throws a DateTimeParseException when createdAt does
                        // not match the pattern, so a malformed date ends this call instead of
                        // skipping the item.
                        val pendingDateTime = LocalDateTime.parse(pendingItem.createdAt, formatter)

                        if (pendingDateTime != null) {
                            // Only the first pending item decides. If it has expired, no pending
                            // booking is shown and the count stays 0, even when a later pending
                            // item is still valid. Example: [S1, P1 expired, P2 fresh] gives [S1]
                            // with count 0, while [S1, P2 fresh, P1 expired] gives [S1, P2] with
                            // count 1.
                            if (viewModel.isPendingAndExpired(pendingItem, pendingDateTime)) {
                                countPendingFromList = Pair("SUCCESS", 0)
                            } else {
                                // The single pending item is placed after all success items.
                                resultList = successList.plus(listOf(pendingItem))
                                // count the pending bookings that are not expired yet
                                val pendingCount = items.count { item ->
                                    item.invoiceStatus == "PENDING" &&
                                        !viewModel.isPendingAndExpired(
                                            item,
                                            LocalDateTime.parse(item.createdAt, formatter)
                                        )
                                }
                                countPendingFromList = Pair("SUCCESS", pendingCount)
                            }
                        } else {
                            countPendingFromList = Pair("SUCCESS", 0)
                        }
                    } else {
                        countPendingFromList = Pair("SUCCESS", 0)
                    }

                    if (resultList.isEmpty()) {
                        // keep the filter controls visible while a filter is applied,
                        // else show the default no result text
                        if (viewModel.filteredProductTypes.size + viewModel.filteredYears.size > 0) {
                            binding.headerText!!.visibility = View.VISIBLE
                            binding.tertiaryText!!.visibility = View.VISIBLE
                            binding.primaryText!!.text = getString(R.string.hint_no_result)
                            binding.secondaryText!!.text = getString(R.string.filter_note)
                            // Unlike the unfiltered case, the adapter here is handed an empty list
                            // along with the zero-count pair.
                            bookingResultAdapter.updateResults(ArrayList(), countPendingFromList)
                        } else {
                            MyBookingsFragment.refreshNoResultText(this)
                        }
                    } else {
                        // update adapter
                        bookingResultAdapter.updateResults(
                            ArrayList(resultList),
                            countPendingFromList
                        )
                    }
                    // Runs for empty and non-empty results alike, so the view model holds the
                    // filtered list that was just shown, not the raw input.
                    viewModel.setBookingItems(resultList)
                } else { // this is for status=PENDING filter
                    // get all pending bookings from booking list
                    val pendingList = ArrayList<BookingListResultItem>()
                    items.forEach { item ->
                        if (item.invoiceStatus == "PENDING") {
                            pendingList.add(item)
                        }
                    }
                    val expiredList = ArrayList<BookingListResultItem>()
                    val futureExpireList = ArrayList<BookingListResultItem>()
                    // separate expired pending bookings from the ones still pending
                    pendingList.forEach { item ->
                        val pendingDateTime = LocalDateTime.parse(
                            item.createdAt,
                            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX")
                        )

                        // The expired flag is set on the item object itself, so the same object in
                        // the input list carries it too. A new formatter is built for every
                        // pending item.
                        if (viewModel.isPendingAndExpired(item, pendingDateTime)) {
                            // this item is expired, mark it and add it to expired list
                            item.isExpired = true
                            expiredList.add(item)
                        } else {
                            futureExpireList.add(item)
                        }
                    }

                    // expired bookings come first; only the not yet expired ones are counted as pending
                    val finalList = expiredList.plus(futureExpireList)
                    // Example: [P1 expired, P2 fresh, P3 expired] becomes [P1, P3, P2] with the
                    // pair (PENDING, 1), and each group keeps its input order.
                    val countPendingFromList: Pair<String, Int> = Pair("PENDING", futureExpireList.size)

                    // When the result is empty the adapter is not called, so it keeps what it last
                    // received. Only the list is hidden and the no-result card is shown.
                    if (finalList.isEmpty()) {
                        // we show no result
                        (binding.listView as RecyclerView).visibility = View.GONE
                        binding.cardView!!.visibility = View.VISIBLE
                        binding.primaryText!!.text = getString(R.string.hint_no_result)
                        binding.secondaryText!!.text = getString(R.string.filter_note)
                    } else {
                        // update adapter
                        bookingResultAdapter.updateResults(
                            ArrayList(finalList),
                            countPendingFromList
                        )
                    }
                    viewModel.setBookingItems(finalList)
                }
            }
        }
    }
}
