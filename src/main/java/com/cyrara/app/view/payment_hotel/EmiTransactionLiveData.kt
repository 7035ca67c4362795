/*
 * Runs the EMI transaction request when the LiveData gains an active observer, and publishes
 * in-progress, result or error states to it. The request runs in a coroutine that is a child of
 * the repository's job. If that job is null, nothing is launched. Each state change switches to
 * the main thread, because postState calls setValue, and LiveData allows that only on the main
 * thread.
 */
package com.cyrara.app.view.payment_hotel

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.payment.EmiTransactionBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmiTransactionLiveData internal constructor(
    private val repository: PaymentRepository,
    private val body: EmiTransactionBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        repository.job?.also { paymentJob ->
            CoroutineScope(paymentJob).launch {
                // Any exception from the in-progress post or the API call is caught here and goes
                // to onFailure instead of escaping the coroutine.
                val job = runCatching {
                    withContext(Dispatchers.Main) { postEmiInProgress(this@EmiTransactionLiveData) }
                    repository.apiServices.createEmiTransaction(
                        PrefManager.authHeader,
                        body
                    )
                }
                job.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null) {
                        withContext(Dispatchers.Main) {
                            postEmiTransactionResult(
                                this@EmiTransactionLiveData,
                                response,
                                repository
                            )
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            postEmiErrorResult(
                                this@EmiTransactionLiveData,
                                repository,
                                response
                            )
                        }
                    }
                }
                job.onFailure {
                    withContext(Dispatchers.Main) {
                        postEmiUnexpectedError(this@EmiTransactionLiveData)
                    }
                }
                // Marks the repository job complete once a state has been posted, whichever branch
                // ran.
                paymentJob.complete()
            }
        }
    }

    companion object {
        // Exposes the protected setValue to the state helpers.
        fun postState(liveData: EmiTransactionLiveData, state: DataState) {
            liveData.setValue(state)
        }
    }

}
