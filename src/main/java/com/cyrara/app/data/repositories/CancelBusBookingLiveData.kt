/*
 * Cancels a bus booking when this LiveData first gains an active observer, running the request on
 * the repository's shared job and publishing each stage through helpers that run on the main
 * thread. The request's outcome takes one of four paths: success, a failure reported by the body,
 * a non-successful or empty response, or a thrown exception.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.my_bookings.BusCancelBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CancelBusBookingLiveData(
    private val repository: MyBookingsRepository,
    private val busCancelBody: BusCancelBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // When the repository has no job, nothing is launched and no state is ever published.
        repository.job?.also {
            // No dispatcher is given, so the request runs on Dispatchers.Default while the job
            // stays the parent.
            CoroutineScope(it).launch {
                // Only the request itself is guarded; failures while publishing a result are not caught
                runCatching {
                    withContext(Dispatchers.Main) {
                        this@CancelBusBookingLiveData.cancelBusBookingLoading()
                    }
                    repository.apiServices.cancelBusTicket(
                        PrefManager.getAuthHeader(), busCancelBody
                    )
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null) {
                        // A null status counts as not true and takes the failure path.
                        if (response.body()!!.status == true) {
                            withContext(Dispatchers.Main) {
                                this@CancelBusBookingLiveData.cancelBusBookingSuccess(response)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                this@CancelBusBookingLiveData.cancelBusBookingFailure(response, repository)
                            }
                        }
                    } else {
                        // Non-2xx responses and empty bodies both end up here.
                        withContext(Dispatchers.Main) {
                            this@CancelBusBookingLiveData.cancelBusBookingFailureRetry(response, repository)
                        }
                    }
                }.onFailure { ex ->
                    withContext(Dispatchers.Main) {
                        this@CancelBusBookingLiveData.cancelBusBookingException(ex)
                    }
                }
                // The shared job is completed only after the outcome has been published.
                it.complete()
            }
        }
    }

    /**
     * This is internal so that helpers in the same module can publish states; LiveData requires
     * this assignment on the main thread, which is why each call is wrapped in Dispatchers.Main.
     */
    internal fun setState(state: DataState) {
        this@CancelBusBookingLiveData.value = state
    }

}
