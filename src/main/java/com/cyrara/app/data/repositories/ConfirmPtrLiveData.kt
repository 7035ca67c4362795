/*
 * Runs a PTR confirmation request each time this LiveData gains an active observer. It first
 * publishes a progress state, then publishes either the response body or an error message as a
 * DataState. The work runs in a scope built on the repository's job. Each state change switches to
 * the main dispatcher because LiveData's value setter must run there.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.booking.PtrConfirmBody
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfirmPtrLiveData(
    private val repository: MyBookingsRepository, private val confirmBody: PtrConfirmBody
) : LiveData<DataState>() {
    override fun onActive() {
        super.onActive()
        // If the repository has no job, nothing is requested and the value stays unset.
        repository.job?.let { job ->
            CoroutineScope(job).launch {
                // runCatching wraps both the progress update and the API call, so an exception
                // from either one goes to the failure branch below.
                val response = kotlin.runCatching {
                    withContext(Dispatchers.Main) {
                        applyState(this@ConfirmPtrLiveData, DataState(isInProgress = true))
                    }
                    repository.apiServices.confirmPtr(PrefManager.getAuthHeader(), confirmBody)
                }
                if (response.isSuccess) {
                    response.getOrThrow().let {
                        // A 2xx response with a null body is treated as an error and is parsed the
                        // same way as a failed response.
                        if (it.isSuccessful && it.body() != null) {
                            withContext(Dispatchers.Main) {
                                applyState(
                                    this@ConfirmPtrLiveData,
                                    DataState(data = it.body()?.let { body -> SingleUseValue(body) })
                                )
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                applyState(
                                    this@ConfirmPtrLiveData,
                                    DataState(
                                        error = SingleUseValue(ErrorParser.parseError(it, errorHandler = repository.errorHandler))
                                    )
                                )
                            }
                        }
                    }
                }
                // A thrown exception produces the error handler's message for Int.MAX_VALUE rather
                // than a parsed server error.
                if (response.isFailure) {
                    withContext(Dispatchers.Main) {
                        applyState(
                            this@ConfirmPtrLiveData, DataState(
                                error = SingleUseValue(
                                    repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE)
                                )
                            )
                        )
                    }
                }
                // Cancels the repository's shared job once a state is published, which also
                // cancels anything else launched under that job.
                job.cancel()
            }
        }
    }

    // Lets the coroutine blocks publish a new state through the protected setter.
    private fun applyState(liveData: ConfirmPtrLiveData, dataState: DataState) {
        liveData.value = dataState
    }

    /**
     * Public entry point for outside callers; like the private form, it sets value, so it must be
     * called on the main thread.
     */
    fun applyState(dataState: DataState) = applyState(this, dataState)
}
