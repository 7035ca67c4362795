/*
 * Fetches the flight search results for one search id each time this LiveData gains an active
 * observer, running the request in a coroutine under the repository's job. It publishes a loading
 * state, then one of four outcomes as a DataState: success, a false status flag, an HTTP error or
 * a thrown exception. Every publish switches to the main thread, because state is set through
 * value directly. The repository's job is completed at the end.
 */
package com.cyrara.app.data.repositories

import errors.ErrorParser
import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.FlightSearchResponse
import com.cyrara.app.data.models.responses.flight.FlightSearchResult
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

internal class SearchAsyncFlightByIdLiveData(
    private val repository: FlightRepository,
    private val searchId: String
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()

        // A blank id sends no request and leaves the current value unchanged.
        if (searchId.isBlank()) return

        // Without a repository job there is no scope to launch in, so nothing is fetched.
        val job = repository.job ?: return
        CoroutineScope(job).launch {
            // The loading post, header lookup and network call all sit inside runCatching, so a
            // throw from any of them reaches the exception branch below.
            val result = runCatching {
                withContext(Dispatchers.Main) { postLoadingState() }
                // The auth header is sent only for a logged-in user; otherwise null is passed.
                val headers = if (PrefManager.isLoggedIn()) PrefManager.getAuthHeader() else null
                repository.apiServices.getFlightSearchResults(headers, searchId)
            }

            result.getOrNull()?.let {apiResponse ->
                if (apiResponse.isSuccessful && apiResponse.body() != null) {
                    // A 2xx response with a body still goes to onFailure unless its status is
                    // exactly true, so a false or null status counts as failure.
                    if (apiResponse.body()?.status == true) {
                        withContext(Dispatchers.Main) { onSuccess(apiResponse) }
                    } else {
                        withContext(Dispatchers.Main) {
                            onFailure(apiResponse)
                        }
                    }

                } else {
                    withContext(Dispatchers.Main) {
                        onError(apiResponse)
                    }
                }
            }

            result.exceptionOrNull()?.let {
                withContext(Dispatchers.Main) { onException(exception = it) }
            }

            // Marks the repository's job complete; it finishes once this coroutine ends.
            job.complete()

        }
    }

    /**
     * Assigns value synchronously, so it must run on the main thread; each caller here wraps it in
     * withContext(Dispatchers.Main).
     */
    private fun publishState(state: DataState) {
        value = state
    }

    private fun postLoadingState() = publishState(DataState(isInProgress = true))

    /**
     * Reports only the HTTP status code as text; for example, a 404 response gives the error
     * "404".
     */
    private fun onError(apiResponse: Response<FlightSearchResponse>) {
        publishState(DataState(error = SingleUseValue(apiResponse.code().toString())))
    }

    private fun onFailure(apiResponse: Response<FlightSearchResponse>) = publishState(
        DataState(
            error = SingleUseValue(
                ErrorParser.parseError(
                    response = apiResponse,
                    errorHandler = repository.errorHandler
                )
            )
        )
    )

    /**
     * The repository's error handler builds the whole DataState from the throwable.
     */
    private fun onException(exception: Throwable) = publishState(repository.errorHandler.toDataState(exception))

    /**
     * The cast requires flightSearchResult to be non-null; the caller has already checked only the
     * body and its status.
     */
    private fun onSuccess(apiResponse: Response<FlightSearchResponse>) = publishState(
        DataState(
            data = SingleUseValue(apiResponse.body()?.flightSearchResult as FlightSearchResult)
        )
    )


}
