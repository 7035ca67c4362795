/*
 * Fetches one coach's details when the LiveData first gains an active observer. It publishes a
 * loading state, then either the result or an error message as a DataState. The request runs in a
 * coroutine scope built from the repository's job, and every write to value switches to the main
 * thread. Callers of setDataState must also be on the main thread.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CoachDetailLiveData(
    private val repository: BusRepository,
    private val coachId: String,
    private val searchId: Int,
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // If the repository has no job, onActive does nothing and no state is ever published.
        repository.job?.let { job ->
            CoroutineScope(job).launch {
                // runCatching covers both the loading write and the network call, so any exception
                // thrown by either goes to onFailure instead of escaping the coroutine.
                runCatching {
                    withContext(Dispatchers.Main) {
                        value = DataState(isInProgress = true)
                    }
                    repository.apiServices
                        .getCoachDetails(
                            coachId,
                            searchId,
                            if (PrefManager.isLoggedIn()) PrefManager.getAuthHeader() else null
                        )
                }
                    .onSuccess { response ->
                        if (response.isSuccessful && response.body() != null && response.body()!!.status == true) {
                            withContext(Dispatchers.Main) {
                                value = DataState(data = SingleUseValue(response.body()!!.result))
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                value = DataState(
                                    error = SingleUseValue(
                                        response.body()?.error?.message ?: ErrorParser.parseError(
                                            response,
                                            repository.errorHandler
                                        )
                                    )
                                )
                            }
                        }
                    }
                    .onFailure {
                        withContext(Dispatchers.Main) {
                            value = DataState(
                                error = SingleUseValue(
                                    repository.errorHandler
                                        .getHttpErrorMessage(Int.MAX_VALUE)
                                )
                            )
                        }
                    }

                // The job is finished once the request has been handled
                job.complete()
            }
        }
    }

    internal fun setDataState(state: DataState) {
        value = state
    }
}
