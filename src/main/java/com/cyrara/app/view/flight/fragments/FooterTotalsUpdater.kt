package com.cyrara.app.view.flight.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.math.ceil

suspend fun FlightSearchResultFragment.updateFooterTotals() {
    // Waits one second before touching the UI; this suspends the caller, so run it from a
    // coroutine that may be delayed.
    delay(1000)
    withContext(Dispatchers.Main) {
        // Everything below runs only while the fragment is attached, so binding and viewModel are
        // not used after detach.
        checkIfFragmentAttached {
            binding?.progressIndicator?.j()

            if (!isScrollHandled) {
                binding?.recyclerView?.K0(0)
            }

            if (viewModel.sortType.value == "total_price") {
                val list = viewModel.flightResultList.value

                // A missing list, an empty list or an unparsable price gives "0.0"; a price of
                // "1234.2" is rounded up to "1235.0".
                setFooterValue(
                    "total_price",
                    ceil(list?.firstOrNull()?.totalPrice?.toFloatOrNull() ?: 0F)
                        .toString()
                )
            } else {
                val list = viewModel.flightResultList.value

                setFooterValue(
                    "total_flight_time",
                    ceil(list?.firstOrNull()?.totalPrice?.toFloatOrNull() ?: 0F)
                        .toString()
                )
            }
        }
    }
}
