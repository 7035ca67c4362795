/*
 * Requests a flight quote for the given body when this LiveData gains an active observer. It emits
 * an in-progress state, then either the response body or an error message, each wrapped in
 * SingleUseValue. Each state is set on the main thread through postState.
 */
package com.cyrara.app.data.repositories

import errors.ErrorParser
import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.booking.MakeQuoteBody
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PtrQuoteLiveData(
    private val repository: MyBookingsRepository,
    private val makeQuoteBody: MakeQuoteBody
) : LiveData<DataState>() {

    companion object {
        /**
         * This uses setValue, so callers must already be on the main thread; onActive switches to
         * Dispatchers.Main before every call.
         */
        fun postState(ptrQuoteLiveData: PtrQuoteLiveData, dataState: DataState) {
            ptrQuoteLiveData.setValue(dataState)
        }
    }

    override fun onActive() {
        super.onActive()
        // If the repository has no job, nothing is requested and no state is emitted; onActive
        // runs again each time the LiveData becomes active.
        repository.job?.let { theJob ->
            // the request runs in a scope bound to the repository's job
            CoroutineScope(theJob).launch {
                // runCatching turns any exception thrown here, from the request included, into a
                // failed result that is handled below.
                val result = kotlin.runCatching {
                    withContext(Dispatchers.Main) {
                        postState(this@PtrQuoteLiveData, DataState(isInProgress = true))
                    }
                    repository.apiServices
                        .makeFlightQuote(PrefManager.getAuthHeader(), makeQuoteBody)

                }

                result.onSuccess {
                    // A successful status with a null body counts as an error and takes the else
                    // branch.
                    if (it.isSuccessful && it.body() != null) {
                        withContext(Dispatchers.Main) {
                            postState(
                                this@PtrQuoteLiveData,
                                DataState(data = SingleUseValue(it.body()))
                            )
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            val message = ErrorParser.parseError(it, repository.errorHandler)
                            postState(this@PtrQuoteLiveData, DataState(error = SingleUseValue(message)))
                        }
                    }
                }

                // When an exception was caught, the error handler supplies a generic message, with
                // Integer.MAX_VALUE passed as the status code.
                if (result.exceptionOrNull() != null) {
                    withContext(Dispatchers.Main) {
                        val message =
                            repository.errorHandler.getHttpErrorMessage(statusCode = Integer.MAX_VALUE)
                        postState(
                            this@PtrQuoteLiveData,
                            DataState(error = SingleUseValue(message))
                        )
                    }
                }

                theJob.complete()
            }
        }
    }

}
