/*
 * Runs a bus filter request each time this LiveData gains an active observer and posts loading,
 * result or error as DataState values. The request runs in a scope built on the repository's
 * shared job, which is completed once the outcome is posted.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.bus.BusFilterBody
import com.cyrara.app.data.models.responses.bus.BusSearchResult
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterBusLiveData(private val repository: BusRepository, private val busFilterBody: BusFilterBody) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()

        // With no repository job, nothing is requested and no value is posted.
        val job = repository.job
        if (job != null) {
            CoroutineScope(job).launch {

                // runCatching wraps both the loading post and the network call, so an exception
                // from either leads to the failure branch.
                val result = kotlin.runCatching {
                    // LiveData.value must be set on the main thread, so each post switches to
                    // Dispatchers.Main.
                    withContext(Dispatchers.Main){
                        value = DataState(isInProgress = true)
                    }

                    // The auth header is sent only for a logged-in user.
                    repository.apiServices.filterBuses(busFilterBody, if (PrefManager.isLoggedIn) PrefManager.authHeader else null)
                }

                if(result.isSuccess){
                    val response = result.getOrThrow()
                    val body = response.body()
                    // Success needs an HTTP success code, a body, and a status of exactly true; a
                    // null status counts as failure.
                    if (response.isSuccessful && body != null && body.status == true) {
                        withContext(Dispatchers.Main){
                            value = DataState(data = SingleUseValue(body.result as BusSearchResult))
                        }
                    } else {
                        withContext(Dispatchers.Main){
                            // Uses the server's error message first, then falls back to parsing
                            // the response.
                            val error = response.body()?.error?.message
                                ?: ErrorParser.parseError(response, repository.errorHandler)
                            value = DataState(error = SingleUseValue(error))
                        }
                    }
                } else{
                    withContext(Dispatchers.Main){
                        // Exceptions have no response, so Int.MAX_VALUE is passed to the error
                        // handler as the code.
                        value = DataState(error = SingleUseValue(repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE)))
                    }
                }

                // Marks the repository's shared job as complete after this request's outcome is
                // posted.
                job.complete()
            }
        }
    }
}
