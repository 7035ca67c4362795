/*
 * Runs a pay-in-cash booking request once this LiveData gains an active observer, and reports its
 * progress and outcome as DataState values. onActive starts a coroutine under the repository's
 * shared job. It switches to the main thread for each state update and sorts the Retrofit response
 * into response, failure or exception handling. The job is completed once one of those outcomes
 * has been handed off.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.payment.PICBookingBody
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlightRepositoryCreatePICPaymentLiveData(
    private val repository: FlightRepository,
    private val picBookingBody: PICBookingBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // When the repository has no job, nothing is requested; the coroutine's lifetime is bound
        // to that job.
        repository.job?.let { job: CompletableJob ->
            CoroutineScope(job).launch {
                // Only the progress update and the request itself are guarded; response handling runs outside.
                runCatching {
                    // A scope built from a bare job runs on Dispatchers.Default, so every state
                    // update has to hop to the main thread explicitly.
                    withContext(Dispatchers.Main) {
                        this@FlightRepositoryCreatePICPaymentLiveData.postPicLoadingState()
                    }
                    // An exception here or in the progress update goes to postPicExceptionState. An
                    // HTTP error or an empty body goes to postPicFailureState instead.
                    repository.apiServices.payInCash(PrefManager.authHeader, picBookingBody)
                }.onSuccess { picResponse ->
                    if (picResponse.isSuccessful && picResponse.body() != null) {
                        withContext(Dispatchers.Main) {
                            this@FlightRepositoryCreatePICPaymentLiveData.postPicResponseState(
                                repository,
                                picResponse
                            )
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            this@FlightRepositoryCreatePICPaymentLiveData.postPicFailureState(
                                repository,
                                picResponse
                            )
                        }
                    }
                }.onFailure { cause ->
                    withContext(Dispatchers.Main) {
                        this@FlightRepositoryCreatePICPaymentLiveData.postPicExceptionState(
                            repository,
                            cause
                        )
                    }
                }
                // Runs after whichever branch handled the outcome, marking the shared job done.
                job.complete()
            }
        }
    }

    /**
     * This assigns the value directly, and LiveData only allows that on the main thread.
     */
    fun setState(dataState: DataState) {
        value = dataState
    }
}
