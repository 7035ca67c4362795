package com.cyrara.app.data.repositories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Switches to the main thread, then hands the throwable to filterFlightThrowableState for
 * conversion and posting.
 */
suspend fun FilterFlightLiveData.filterFlightFailureState(repository: FlightRepository, throwable: Throwable) {
    withContext(Dispatchers.Main) {
        filterFlightThrowableState(repository, throwable)
    }
}
