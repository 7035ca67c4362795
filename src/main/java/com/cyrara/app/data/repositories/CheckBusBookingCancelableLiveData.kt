/*
 * Checks whether a bus booking can be cancelled each time this LiveData gains an active observer,
 * and routes the result to one of several handlers. onActive launches a coroutine on the
 * repository's job and runs the network check there. It switches to the main thread for every
 * handler call, then completes that job.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The value stays null until a state is set, and bookingId is sent with the auth header on every
 * check.
 */
class CheckBusBookingCancelableLiveData(
    internal val repository: MyBookingsRepository,
    private val bookingId: String) : LiveData<DataState?>()
{
    
    /**
     * This runs on each change from no active observers to having one, so each such change starts
     * a new check; if repository.job is null, nothing runs.
     */
    override fun onActive() {
        super.onActive()
        
        // The scope adds no dispatcher, so the coroutine runs on Dispatchers.Default and only the
        // handler calls move to Main.
        repository.job?.let { job ->
            CoroutineScope(job).launch {
                
                // Exceptions from the in-progress update or the network call are caught here and
                // end in handleBusCancelNullError.
                val response = runCatching {
                    withContext(Dispatchers.Main) {
                        showBusCancelCheckInProgress()
                    }
                    repository.apiServices.checkBusCancelable(
                        PrefManager.authHeader, bookingId
                    )
                }
                
                // Failure here means the runCatching block threw; an HTTP error response still
                // counts as success and is sorted below.
                if (response.isSuccess) {
                    response.getOrThrow().let {
                        // A non-2xx code or a null body goes to handleBusCancelInvalidResponse. A status of
                        // false or null counts as not cancelable.
                        if (it.isSuccessful && it.body() != null) {
                            if (it.body()?.status == true) {
                                withContext(Dispatchers.Main) {
                                    handleBusCancelResult(it)
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    handleBusCancelError(it)
                                }
                            }
                            
                        } else {
                            withContext(Dispatchers.Main) {
                                handleBusCancelInvalidResponse(it)
                            }
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        handleBusCancelNullError()
                    }
                }
                
                // Finishes the repository's job once the check is done
                job.complete()
            }
            
        }
    }
    
    /**
     * This sets value directly, which LiveData permits only on the main thread.
     */
    fun postState(dataState: DataState) {
        value = dataState
    }
    
}
