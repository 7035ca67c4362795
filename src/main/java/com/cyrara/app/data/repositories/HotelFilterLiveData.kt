/*
 * Fetches the default hotel filter for one search id when this LiveData gains an active observer,
 * and publishes the outcome as a DataState. onActive launches a coroutine in the repository's job
 * and calls getDefaultHotelFilter, adding the auth header only when the user is logged in. It
 * switches to the main thread before each publishState, because publishState sets value directly.
 * No loading state is published first. Exceptions go through the error handler, while HTTP
 * failures and empty bodies go through ErrorParser. A body whose status is not true yields its own
 * error message.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.hotel.HotelFilterResponseResult
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HotelFilterLiveData (
    private val repository : HotelRepository,
    private val searchId : Int
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // When repository.job is null, no request is made and no state is published.
        repository.job?.let { theJob ->
            CoroutineScope(theJob).launch {
                runCatching {
                    repository.apiServices.getDefaultHotelFilter(
                        searchId,if(PrefManager.isLoggedIn()) PrefManager.getAuthHeader() else null
                    )
                }.onFailure {
                    // Exceptions thrown by the call are turned into a DataState by
                    // repository.errorHandler.
                    withContext(Dispatchers.Main) {
                        publishState(
                            repository.errorHandler.toDataState(it)
                        )
                    }
                }.onSuccess {response ->

                    if (response.isSuccessful && response.body() != null) {
                        // The HTTP call succeeded at this point, but the body's own status flag
                        // still decides between data and error.
                        response.body()?.let { data ->
                            withContext(Dispatchers.Main) {
                                // status is nullable, so only true counts as success and both
                                // false and null give an error state. That error uses data.error's
                                // message, and falls back to ErrorParser when it is absent.
                                if (data.status == true)
                                    // result is cast to HotelFilterResponseResult before it is
                                    // wrapped as single-use data.
                                    publishState(
                                        DataState(
                                            data = SingleUseValue(
                                                data.result as HotelFilterResponseResult
                                            )
                                        )
                                    )
                                else
                                    publishState(
                                        DataState(
                                            error = SingleUseValue(data.error?.message
                                                ?: ErrorParser.getErrorMessage(
                                                    response,
                                                    repository.errorHandler
                                                ))
                                        )
                                    )
                            }
                        }
                    } else {
                        // Non-2xx responses, and 2xx responses with a null body, end up here.
                        withContext(Dispatchers.Main) {
                            publishState(
                                DataState(
                                    error = SingleUseValue(
                                        ErrorParser.getErrorMessage(
                                            response,
                                            repository.errorHandler
                                        )
                                    )
                                )
                            )
                        }
                    }
                }
                // Finish the repository's job once the outcome has been published
                theJob.complete()
            }
        }
    }

    /**
     * Private, so only this class sets the value, and every call site wraps it in
     * withContext(Dispatchers.Main).
     */
    private fun publishState(state: DataState) {
        value = state
    }
}
