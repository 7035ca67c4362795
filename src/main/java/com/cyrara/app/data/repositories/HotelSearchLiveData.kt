/*
 * A LiveData that, once it gains an active observer, runs a hotel search through the repository's
 * API service and publishes the outcome as DataState values. It first emits an in-progress state,
 * then either the search result or an error message, taken from the response body, the failed
 * response or a thrown exception. Every state change is set on the main thread, and the
 * repository's job is cancelled after the request ends, so a search only starts if repository.job
 * is non-null at that moment.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import com.cyrara.app.data.models.responses.HotelSearchResponse
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class HotelSearchLiveData(
    private val repository: HotelRepository,
    private val hotelSearchBody: HotelSearchBody
) : LiveData<DataState>() {

    /**
     * Uses value rather than postValue, so it must run on the main thread; each call below is
     * wrapped in withContext(Dispatchers.Main) for that reason.
     */
    internal fun setState(state: DataState) {
        value = state
    }

    // Runs the search on the repository's job, posts every state on the main thread and cancels the job when done.
    override fun onActive() {
        super.onActive()
        // With no job on the repository nothing is launched and observers never receive a state.
        repository.job?.let { localJob ->
            CoroutineScope(localJob).launch {
                val errorHandler = repository.errorHandler
                val response: Response<HotelSearchResponse?>
                try {
                    withContext(Dispatchers.Main) { setState(DataState(isInProgress = true)) }
                    // The auth header is sent only when the user is logged in; the body is built
                    // without geo bounds.
                    response = repository.apiServices.searchHotels(
                        hotelSearchBody.toRequestBodyWithoutGeoBound(),
                        if (PrefManager.isLoggedIn)
                            PrefManager.authHeader
                        else
                            null
                    )
                } catch (throwable: Throwable) {
                    withContext(Dispatchers.Main) {
                        setState(errorHandler.toDataState(throwable))
                    }
                    // Cancelling here also cancels any other coroutine launched as a child of the
                    // same repository job.
                    localJob.cancel()
                    return@launch
                }

                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // An HTTP success can still carry status false or null, and both are treated
                    // as a failure.
                    if (body.status == true) {
                        withContext(Dispatchers.Main) {
                            setState(
                                DataState(
                                    data = SingleUseValue(
                                        body.hotelSearchResult
                                    )
                                )
                            )
                        }
                    } else {
                        // The body's own error message wins; the message parsed from the response
                        // is only the fallback.
                        withContext(Dispatchers.Main) {
                            setState(
                                DataState(
                                    error = SingleUseValue(
                                        body.error?.message ?: ErrorParser.getErrorMessage(response, errorHandler)
                                    )
                                )
                            )
                        }
                    }
                } else {
                    // Covers non-2xx replies as well as 2xx replies whose body is null.
                    withContext(Dispatchers.Main) {
                        setState(
                            DataState(
                                error = SingleUseValue(
                                    ErrorParser.getErrorMessage(response, errorHandler)
                                )
                            )
                        )
                    }
                }

                localJob.cancel()
            }
        }
    }
}
