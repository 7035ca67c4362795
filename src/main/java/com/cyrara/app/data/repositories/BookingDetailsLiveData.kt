/*
 * Loads one booking's details from the network whenever this LiveData gains an active observer,
 * and publishes each phase as a DataState. The request runs on the IO dispatcher as a child of the
 * repository's job, while states are published on the main thread because LiveData's value setter
 * requires it.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookingDetailsLiveData(
    internal val repository: MyBookingsRepository,
    private val bookingId: String
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // Nothing is loaded when the repository holds no job. The job also parents the coroutine
        // below, so cancelling it cancels the request.
        val job = repository.job ?: return

        CoroutineScope(Dispatchers.IO + job).launch {
            // runCatching sends any exception thrown by the loading step or the call, such as a
            // network failure, to onFailure instead of crashing the coroutine.
            runCatching {
                withContext(Dispatchers.Main) {
                    emitLoading()
                }
                repository.apiServices.getBookingDetails(
                    PrefManager.getAuthHeader(),
                    bookingId
                )
            }.onSuccess { response ->
                if (response.isSuccessful && response.body() != null) {
                    // A 2xx response with a body can still carry a false or null status. That case
                    // is published as the repository's error message, not as a service error.
                    if (response.body()?.status == true) {
                        withContext(Dispatchers.Main) {
                            emitSuccess(response)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            emitState(DataState(error = repository.errorMessageOf(response)))
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        emitServiceError(response)
                    }
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    emitHttpError()
                }
            }
            // The request is finished, so its job is completed.
            job.complete()
        }
    }

    /**
     * Sets the value directly, so it must be called on the main thread.
     */
    internal fun emitState(state: DataState) {
        value = state
    }
}
