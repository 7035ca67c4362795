/*
 * Runs a getPtrStatus request each time this LiveData gains an active observer and publishes its
 * progress as DataState values. The coroutine is parented to the repository's job, so the request
 * runs off the main thread. The loading, success, bad-response and failure helpers are each called
 * on Dispatchers.Main, where LiveData requires its value to be set.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.booking.PtrStatusBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PtrStatusLiveData(
    private val repository: MyBookingsRepository,
    private val ptrStatusBody: PtrStatusBody
) : LiveData<DataState>() {
    
    override fun onActive() {
        super.onActive()
        val job = repository.job
        // With no repository job, no request is made and the value stays unchanged.
        job?.let {
            CoroutineScope(it).launch {
                // Any exception thrown by the call lands in onFailure.
                runCatching {
                    withContext(Dispatchers.Main) {
                        showPtrStatusLoading(this@PtrStatusLiveData)
                    }
                    repository.apiServices.getPtrStatus(PrefManager.getAuthHeader(), ptrStatusBody)
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null) {
                        withContext(Dispatchers.Main) {
                            handlePtrStatusSuccess(this@PtrStatusLiveData, response)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            handlePtrStatusBadResponse(this@PtrStatusLiveData, repository, response)
                        }
                    }
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        handlePtrStatusFailure(this@PtrStatusLiveData, repository)
                    }
                }
                job.complete()
            }
        }
    }

    // Lets the state helpers outside this class publish a new value.
    fun setDataState(state: DataState) {
        value = state
    }
}
