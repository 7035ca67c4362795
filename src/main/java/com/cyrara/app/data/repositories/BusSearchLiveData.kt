/*
 * Runs a bus coach search when this LiveData becomes active and publishes its progress as
 * DataState values. A coroutine on the repository's job posts a loading state, calls the search
 * API, then routes the response to a result, no-result or HTTP-error helper, and turns thrown
 * exceptions into an error state. Every state change runs on the main dispatcher, because
 * LiveData.value may only be set there.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.bus.BusSearchBody
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BusSearchLiveData(
    private val repository: BusRepository,
    private val searchParams: BusSearchBody
) : LiveData<DataState>() {

    /**
     * LiveData calls this each time the count of active observers goes from zero to one, so the
     * search runs again when observers return, provided the repository's job is non-null.
     */
    override fun onActive() {
        super.onActive()
        // With a null job nothing is launched and the current value is kept.
        repository.job?.let { job ->
            // scope bound to the repository's job
            CoroutineScope(job).launch(start = CoroutineStart.DEFAULT) {

                // Exceptions from the loading step or the API call are caught here and handled in
                // onFailure.
                runCatching {

                    withContext(Dispatchers.Main) {
                        searchForBusLoading(this@BusSearchLiveData)
                    }

                    // The auth header is sent only for a logged-in user; otherwise null is passed.
                    val resp = repository.apiServices.searchBusCoaches(
                        searchParams,
                        if (PrefManager.isLoggedIn()) PrefManager.getAuthHeader() else null
                    )

                    resp

                }.onSuccess { x ->
                    if (x.isSuccessful) {
                        // check if response contains correct data or not
                        if (x.body() != null) {
                            // check if search result exists or not
                            if (x.body()?.status == true) {
                                // A body whose status is false or null goes to the error branch
                                // below.
                                withContext(Dispatchers.Main) {
                                    searchForBusResult(this@BusSearchLiveData, x)
                                }
                            }

                            // if search result doesn't exist, show no result found message
                            else {
                                withContext(Dispatchers.Main) {
                                    searchForBusError(this@BusSearchLiveData, repository, x)
                                }
                            }
                        }
                        // response doesn't contain correct data, show error
                        else {
                            withContext(Dispatchers.Main) {
                                searchForBusHttpError(this@BusSearchLiveData, x)
                            }
                        }
                    }

                    // api call was not successful
                    else {
                        withContext(Dispatchers.Main) {
                            searchForBusHttpError(this@BusSearchLiveData, x)
                        }
                    }

                }.onFailure { _ ->
                    // show error message to user
                    withContext(Dispatchers.Main) {
                        value = DataState(
                            false,
                            null,
                            SingleUseValue(repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE))
                        )
                    }
                }
                // Reached after each handled outcome.
                job.complete()
            }
        }
    }

    /**
     * Lets code in this module read or replace value; setting it still needs the main thread.
     */
    internal var state: DataState?
        get() = value
        set(state) {
            value = state
        }
}
