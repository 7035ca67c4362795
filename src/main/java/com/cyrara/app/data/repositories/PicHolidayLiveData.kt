/*
 * Fetches the pay-in-cash holidays list from the repository's API each time this LiveData gains an
 * active observer. Each result is emitted as a DataState: first in progress, then the response
 * body as data or an error message. The request runs in a coroutine whose scope is built on
 * repository.job, and that job is completed after one attempt.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PicHolidayLiveData(private val repository: FlightRepository) :
    LiveData<DataState>() {

    companion object {
        /**
         * Assigns to LiveData.value, which must happen on the main thread; that is why every call
         * below is wrapped in withContext(Dispatchers.Main).
         */
        fun PicHolidayLiveData.emitState(nextState: DataState) {
            value = nextState
        }

    }

    override fun onActive() {
        super.onActive()
        // If the repository has no job, nothing is loaded and observers keep whatever value they
        // had.
        repository.job?.let { job ->
            CoroutineScope(job).launch {
                // runCatching turns any exception thrown here, including a failed network call,
                // into a failure handled below.
                val result = runCatching {
                    withContext(Dispatchers.Main) {
                        emitState(DataState(isInProgress = true))
                    }
                    // The auth header is sent only for logged-in users; guests send null.
                    repository.apiServices.getPayInCashHolidays(
                        if (PrefManager.isLoggedIn()) PrefManager.getAuthHeader() else null
                    )
                }
                // Data is emitted only when the HTTP call succeeded, the body is non-null and
                // status is true; an HTTP 200 with status false or null takes the error branch.
                result.onSuccess { response ->
                    if (response.isSuccessful
                        && response.body() != null
                        && response.body()!!.status == true
                    ) {
                        withContext(Dispatchers.Main) {
                            emitState(DataState(data = SingleUseValue(response.body())))
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            // Prefer the server's own error text, else derive one from the HTTP response
                            val message = response.body()?.error?.message
                            emitState(
                                DataState(
                                    error = SingleUseValue(
                                        message ?: ErrorParser.parseError(
                                            response, repository.errorHandler
                                        )
                                    )
                                )
                            )
                        }
                    }
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        // The exception is not inspected; every thrown failure maps to the
                        // handler's message for Int.MAX_VALUE.
                        emitState(DataState(error = SingleUseValue(repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE))))
                    }
                }
                // Completes the job once this single load has finished.
                job.complete()
            }
        }
    }
}
