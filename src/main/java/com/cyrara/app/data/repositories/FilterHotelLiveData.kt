/*
 * When first observed, this LiveData launches a coroutine on the repository's job that shows
 * loading, calls the hotel filter endpoint and then publishes a result, error or failure state on
 * the main thread. The filterHotelSet helpers receive the repository and this LiveData and push
 * states through setState. Once the request is handled, the shared job is completed, and a
 * completed Job cannot start new children.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.hotel.HotelFilterBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs the hotel filter request once observed and completes the repository job afterwards.
 */
class FilterHotelLiveData(
    private val repository: HotelRepository,
    private val hotelFilterBody: HotelFilterBody
) : LiveData<DataState>() {

    override fun onActive() {
        // If the repository has no job, nothing is launched and no state is ever set.
        repository.job?.let { job ->
            CoroutineScope(job).launch {
                // Exceptions from the loading step, the header lookup or the network call all end
                // up in onFailure.
                runCatching {
                    withContext(kotlinx.coroutines.Dispatchers.Main) {
                        filterHotelSetLoading()
                    }

                    // Logged-out users send a null header instead of an empty one.
                    val authHeader = if (PrefManager.isLoggedIn) {
                        PrefManager.authHeader
                    } else {
                        null
                    }
                    repository.apiServices.filterHotels(
                        hotelFilterBody,
                        authHeader
                    )
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null) {
                        // The body is rebound as this@run so the result helper gets a non-null
                        // body.
                        response.body()?.run {
                            withContext(kotlinx.coroutines.Dispatchers.Main) {
                                filterHotelSetResult(this@run, repository, response)
                            }
                        }
                    } else {
                        // Non-2xx codes and successful responses with an empty body both take this
                        // error path.
                        withContext(kotlinx.coroutines.Dispatchers.Main) {
                            filterHotelSetResponseError(repository, response)
                        }
                    }
                }.onFailure { throwable ->
                    withContext(kotlinx.coroutines.Dispatchers.Main) {
                        filterHotelSetThrowable(repository, throwable)
                    }
                }

                job.complete()
            }
        }
    }

    /**
     * setValue must run on the main thread, which is why every caller above switches to
     * Dispatchers.Main.
     */
    fun setState(state: DataState) {
        setValue(state)
    }
}
