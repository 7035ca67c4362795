/*
 * Sends one reject request for the given PTR body each time the LiveData gains an active observer,
 * and reports progress, response, error or exception as DataState values. The call runs in a scope
 * built on the repository's job, and each publish step switches to the main thread, where
 * assigning value is allowed.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.booking.PtrConfirmBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RejectPtrLiveData(
    private val repository: MyBookingsRepository,
    private val rejectPtrBody: PtrConfirmBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()

        // With no repository job, nothing is launched and no state is published.
        repository.job?.also { job ->
            CoroutineScope(job).launch {

                // runCatching turns a thrown call into a failure result, so it reaches the
                // exception branch below instead of ending the coroutine.
                val callResult = kotlin.runCatching {
                    withContext(Dispatchers.Main) {
                        publishRejectInProgress()
                    }

                    repository.apiServices.rejectPtr(
                        PrefManager.getAuthHeader(),
                        rejectPtrBody
                    )
                }

                callResult.getOrNull()?.let {
                    // Success needs both a 2xx code and a non-null payload.
                    if (it.isSuccessful && it.body() != null) {
                        withContext(Dispatchers.Main) {
                            publishRejectResponse(it)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            publishRejectError(repository, it)
                        }
                    }
                }
                // The request itself threw (e.g. no connection).
                if (callResult.isFailure) {
                    withContext(Dispatchers.Main) {
                        publishRejectException(repository)
                    }
                }
                // Completes the shared repository job once the outcome has been published.
                job.complete()
            }
        }
    }

    /**
     * Assigns value directly, so callers must be on the main thread.
     */
    fun publishState(state: DataState) {
        value = state
    }
}
