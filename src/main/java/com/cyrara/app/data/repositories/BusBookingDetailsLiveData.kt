/*
 * Requests one bus booking's details when this LiveData gains an active observer and publishes the
 * result as DataState values. The call runs in a coroutine scope built on the repository's job,
 * and every result handler is switched to the main dispatcher. emitState writes the value
 * directly, so it must be called on the main thread.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * LiveData wrapper for bus booking details API calls.
 * Follows the same pattern as [HotelBookingDetailsLiveData].
 */
class BusBookingDetailsLiveData(
    internal val repository: MyBookingsRepository,
    private val bookingId: String
) : LiveData<DataState>() {

    /**
     * LiveData calls this each time observers go from none to at least one, so the request can run
     * more than once.
     */
    override fun onActive() {
        super.onActive()
        // With no job on the repository, nothing is requested and no state is published.
        val scope = repository.job ?: return
        CoroutineScope(scope).launch {
            // Step 1: Publish the loading state and make the API call
            val response = runCatching {
                // Loading is posted before the request starts, and it sits inside runCatching, so
                // a failure here counts as an unexpected error.
                withContext(Dispatchers.Main) {
                    loading()
                }
                repository.apiServices.getBusBookingDetails(
                    PrefManager.authHeader,
                    bookingId
                )
            }

            // A 2xx response with a body and status true goes to success. A body with any other
            // status goes to errorMessage. A non-2xx response or a null body goes to error.
            response.onSuccess { res ->
                if (res.isSuccessful && res.body() != null) {
                    if (res.body()?.status == true) {
                        withContext(Dispatchers.Main) {
                            success(res)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            errorMessage(res)
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        error(res)
                    }
                }
            }
            // Handles any exception thrown while posting loading or making the request.
            response.onFailure {
                withContext(Dispatchers.Main) {
                    unexpectedError()
                }
            }
            // Completes the repository's job once a result has been published.
            scope.complete()
        }
    }

    internal fun emitState(state: DataState) {
        value = state
    }
}
