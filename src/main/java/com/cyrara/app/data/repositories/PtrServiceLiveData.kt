/*
 * Fetches one booking's PtrService data when observed and publishes loading, then success or
 * error, as DataState values. Each time an observer becomes active, onActive starts a request in a
 * scope built on the repository's job and assigns every state on the main thread; setDataState
 * lets callers overwrite the value directly.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PtrServiceLiveData(
    private val repository: MyBookingsRepository,
    private val bookingId: String
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // If the repository has no job, no request starts and the current value is left unchanged.
        repository.job?.also {
            CoroutineScope(it).launch {
                runCatching {
                    // LiveData's value may only be assigned on the main thread, so every
                    // assignment switches to Dispatchers.Main.
                    withContext(Dispatchers.Main) {
                        value = DataState(true)
                    }
                    repository.apiServices.getPtrService(PrefManager.getAuthHeader(), bookingId)
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null) {
                        withContext(Dispatchers.Main) { value = DataState(false, SingleUseValue(response.body()!!), null) }
                    } else {
                        withContext(Dispatchers.Main) {
                            value = DataState(false, null, SingleUseValue(ErrorParser.parseError(response, repository.errorHandler)))
                        }
                    }
                }.onFailure {
                    // Request failed without a response: report the generic error message
                    withContext(Dispatchers.Main) {
                        value = DataState(false, null, SingleUseValue(repository.errorHandler.getErrorMessage(Int.MAX_VALUE)))
                    }
                }

                // Cancels only this coroutine, not the repository's job, once a state has
                // been posted.
                cancel()
            }
        }
    }

    fun setDataState(state: DataState) {
        value = state
    }
}
