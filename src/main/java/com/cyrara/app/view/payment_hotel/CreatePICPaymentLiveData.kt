/*
 * Starts a cash payment request once an observer becomes active and publishes progress, result or
 * error as DataState values. onActive launches a coroutine on the repository's job, sets the
 * progress state on the main thread and calls payInCash with the auth header and body. It then
 * passes the response or the thrown error to the picPayment state helpers on the main thread. If
 * the repository has no job, nothing is sent.
 */
package com.cyrara.app.view.payment_hotel

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.payment.PICBookingBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreatePICPaymentLiveData(
    private val repository: PaymentRepository,
    private val body: PICBookingBody
) : LiveData<DataState>() {
    override fun onActive() {
        super.onActive()

        // The launched coroutine is a child of this job, so cancelling the job also cancels the
        // request.
        repository.job?.let { job ->
            CoroutineScope(job).launch {
                // runCatching sends any exception from the request, including network errors, to
                // onFailure so it does not escape the coroutine.
                runCatching {
                    // Show progress before calling the API
                    withContext(Dispatchers.Main) {
                        // LiveData's value setter must run on the main thread; the API call after
                        // this block runs back on the job's context.
                        value = DataState(isInProgress = true)
                    }
                    repository.apiServices.payInCash(PrefManager.getAuthHeader(), body)
                }
                    .onSuccess { response ->
                        if (response.isSuccessful && response.body() != null)
                            // Only a 2xx response with a non-null body counts as success; an error
                            // status or an empty body goes to the failure state.
                            withContext(Dispatchers.Main) {
                                picPaymentSuccessState(repository, response)
                            }
                        else
                            withContext(Dispatchers.Main) {
                                picPaymentFailureState(repository, response)
                            }
                    }
                    .onFailure { e ->
                        withContext(Dispatchers.Main) {
                            picPaymentExceptionState(repository, e)
                        }
                    }
                // After complete(), the job finishes when this coroutine ends, and later launches
                // on the same job, such as from a second onActive, are cancelled at once.
                job.complete()
            }
        }
    }

    /**
     * Sets value directly, so callers must be on the main thread.
     */
    fun postState(state: DataState) {
        value = state
    }
}
