/*
 * Loads the pay-in-cash area list when an observer becomes active and publishes each stage as a
 * DataState: first loading, then either the list or an error message. The request runs in a
 * coroutine built on the repository's job. Every setState call switches to the main dispatcher.
 * When the load ends, that job is completed. If the repository's job is null, nothing is launched
 * and no state is set.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.payment.PICAreaResultList
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PicAreaLiveData(private val repository: FlightRepository) : LiveData<DataState>() {
    override fun onActive() {
        super.onActive()

        repository.job?.let { parentJob ->
            CoroutineScope(parentJob).launch {
                val result = runCatching {
                    withContext(Dispatchers.Main) {
                        setState(DataState(isInProgress = true))
                    }
                    // The auth header is sent only for logged-in users; otherwise the request
                    // carries a null header.
                    val header = if (!com.cyrara.app.data.PrefManager.isLoggedIn())
                        null else com.cyrara.app.data.PrefManager.getAuthHeader()
                    repository.apiServices.getPayInCashAreas(header)
                }
                
                result.onSuccess { response ->
                    val body = response.body()
                    // Both HTTP success and the body's own status flag must hold, so a successful
                    // response whose status is false takes the error branch.
                    if (response.isSuccessful && body?.status == true) {
                        withContext(Dispatchers.Main) {
                            setState(
                                DataState(
                                    data = SingleUseValue(body.result as List<PICAreaResultList>)
                                )
                            )
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            // The server-supplied error message is used first; ErrorParser is
                            // consulted only when the body, its error or its message is null.
                            val errorMessage = response.body()?.error?.message ?: ErrorParser.parseError(
                                response,
                                repository.errorHandler
                            )
                            setState(
                                DataState(
                                    error = SingleUseValue(errorMessage)
                                )
                            )
                        }
                    }
                }
                
                result.onFailure { exception ->
                    withContext(Dispatchers.Main) {
                        // Any exception thrown inside runCatching, including one from the loading
                        // setState, maps to the message for Int.MAX_VALUE rather than to a real
                        // status code.
                        val errorMessage = repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE)
                        setState(
                            DataState(
                                error = SingleUseValue(errorMessage)
                            )
                        )
                    }
                }

                // This runs after both the success and failure handling, so the repository job
                // completes whatever the outcome.
                parentJob.complete()
            }
        }
    }

    /**
     * setValue must run on the main thread, which is why each caller above wraps it in
     * withContext(Dispatchers.Main).
     */
    fun setState(state: DataState) {
        setValue(state)
    }
}
