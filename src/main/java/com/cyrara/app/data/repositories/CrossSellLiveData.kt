/*
 * Turns one cross-sell link request into LiveData states. When an observer becomes active, it
 * launches the request on the repository's job and publishes an in-progress state, then one result
 * or error state, and then completes the job. Each state change is switched onto the main
 * dispatcher.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.flight.CrossSellBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CrossSellLiveData(
    private val repository: FlightRepository,
    private val crossSellBody: CrossSellBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // With no repository job, nothing is requested and the value stays unset.
        repository.job?.let { theJob ->
            CoroutineScope(theJob).launch {
                // runCatching catches a throw from either the progress update or the network call,
                // so both end in the failure branch.
                runCatching {
                    withContext(Dispatchers.Main) { setCrossSellInProgress() }
                    // The auth header is sent only while logged in; otherwise that argument is
                    // null.
                    repository.apiServices.getCrossSellLink(
                        crossSellBody,
                        if (PrefManager.isLoggedIn) PrefManager.authHeader else null
                    )
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        setCrossSellRepositoryErrorAfterFailure(repository)
                    }
                }.onSuccess { response ->
                    if (response.isSuccessful) {
                        // A successful HTTP response can still report failure. A status of true
                        // gives the result, a false or null status gives a body error, and a
                        // missing body gives a repository error.
                        response.body()?.let { body ->
                            if (body.status == true) {
                                withContext(Dispatchers.Main) {
                                    setCrossSellResult(body)
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    setCrossSellError(body)
                                }
                            }
                        } ?: let {
                            withContext(Dispatchers.Main) {
                                setCrossSellRepositoryError(repository)
                            }
                        }
                    } else {
                        // An unsuccessful HTTP status is passed whole to the response error
                        // setter.
                        withContext(Dispatchers.Main) {
                            setCrossSellResponseError(response)
                        }
                    }
                }
                // The request is one-shot, so the job is finished once it is handled
                theJob.complete()
            }
        }
    }

    /**
     * Assigns value directly, so callers must be on the main thread, as LiveData requires for
     * setting a value.
     */
    internal fun setState(state: DataState) {
        value = state
    }
}
