/*
 * Finishes the flight results screen after a search. It waits one second, then on the main thread
 * hides the progress indicator, scrolls back to the top, and writes a rounded-up price into the
 * footer. It only touches the view while the fragment is still added.
 */
package com.cyrara.app.view.flight.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.math.ceil

/**
 * A suspend extension, so the fragment's binding and view model are reached directly; the
 * one-second delay runs on whatever dispatcher the caller uses.
 */
suspend fun FlightSearchResultFragment.updateFooterTotals() {
    delay(1000)
    withContext(Dispatchers.Main) {
        // The delay gives the fragment time to be detached, and using the binding after that point
        // would fail.
        if (isAdded) {
            binding.progressIndicator.hide()

            // The list only jumps back to the top if the user has not scrolled it themselves.
            if (!isUserScrolled) {
                binding.recyclerView.scrollToPosition(0)
            }

            if (viewModel.sortKeyLiveData.value == "total_price") {
                val list = viewModel.flightResultsLiveData.value

                // Rounds the first result's price up. For example, "1234.2" becomes 1235.0 and
                // then "1235.0". A null list, an empty list or text that does not parse all become
                // "0.0".
                setFooterValue(
                    "total_price",
                    ceil(list?.firstOrNull()?.totalPrice?.toFloatOrNull() ?: 0F)
                        .toString()
                )
            } else {
                val list = viewModel.flightResultsLiveData.value

                setFooterValue(
                    "total_flight_time",
                    ceil(list?.firstOrNull()?.totalPrice?.toFloatOrNull() ?: 0F)
                        .toString()
                )
            }
        }
    }
}
