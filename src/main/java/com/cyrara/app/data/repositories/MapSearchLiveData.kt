/*
 * Each time the LiveData gains its first active observer, launches the map search in a scope built
 * on the repository's job. It posts in-progress, then data or an error, as DataState values. The
 * network call runs on the scope's default dispatcher, and only the state changes switch to Main,
 * because LiveData.value must be set on the main thread. Nothing runs when the repository has no
 * job.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Searches hotels inside the map's visible bounds (the body's geo bounds are sent) and posts
 * loading, the result, or the error through the showMapSearch* helpers.
 */
class MapSearchLiveData(
    private val repository: HotelRepository,
    private val hotelSearchBody: HotelSearchBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // A null job means no search is launched and no state is posted.
        repository.job?.let { theJob ->
            CoroutineScope(theJob).launch {
                // runCatching covers both the loading post and the call, so an exception thrown by
                // either one ends in onFailure.
                runCatching {
                    withContext(Dispatchers.Main) { showMapSearchLoading(this@MapSearchLiveData) }
                    repository.apiServices.searchHotelsOnMap(
                        hotelSearchBody.toRequestBody(),
                        if (PrefManager.isLoggedIn()) PrefManager.authHeader else null
                    )
                }.onSuccess { response ->
                    val body = response.body()
                    withContext(Dispatchers.Main) {
                        // A result counts only with a 2xx code, a non-null body and status true. A
                        // 200 with status false or null takes the error branch.
                        if (response.isSuccessful && body != null && body.status == true) {
                            showMapSearchResult(this@MapSearchLiveData, body)
                        } else {
                            // The body's own error message is used first. Without one, for example
                            // a 500 with no body, ErrorParser builds the message from the raw
                            // response.
                            setDataState(DataState(error = SingleUseValue(body?.error?.message ?: ErrorParser.parseError(response, repository.errorHandler))))
                        }
                    }
                }.onFailure {
                    withContext(Dispatchers.Main) { showMapSearchFailure(this@MapSearchLiveData, repository, it) }
                }
                // Marks the repository's job complete after the result is posted, whichever branch
                // ran.
                theJob.complete()
            }
        }
    }

    /**
     * Exposes the protected setValue to the showMapSearch* helpers. Call it only on the main
     * thread.
     */
    fun setDataState(state: DataState) {
        value = state
    }
}
