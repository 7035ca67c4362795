/*
 * A LiveData that starts a create-transaction API call each time it gains an active observer. It
 * first publishes a loading state, then passes the response or thrown exception to
 * createTransactionResponse, createTransactionFailure or createTransactionException on the main
 * thread. The coroutine runs under the repository's job and completes that job at the end.
 * setState sets the value directly.
 */
package com.cyrara.app.view.payment_hotel

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.payment.TransactionBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateTransactionLiveData(
    private val repository: PaymentRepository,
    private val body: TransactionBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()

        // With no job on the repository, nothing is launched and the value stays unchanged.
        val job = repository.job ?: return
        // The scope has no dispatcher, so the network call runs on Dispatchers.Default.
        val scope = CoroutineScope(job)
        scope.launch {

            // Only the loading state and the API call are guarded; result handling runs afterwards.
            runCatching {
                // LiveData's value setter must run on the main thread, hence the switch.
                withContext(Dispatchers.Main) {
                    value = DataState(isInProgress = true)
                }

                repository.apiServices.createTransaction(PrefManager.authHeader, body)
            }.onSuccess { data ->
                if (data.isSuccessful && data.body() != null) {
                    withContext(Dispatchers.Main) {
                        createTransactionResponse(repository, data)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        createTransactionFailure(repository, data)
                    }
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    createTransactionException(it)
                }
            }

            // After this, coroutines launched as children of the completed job start cancelled, so
            // a later onActive does not repeat the call.
            job.complete()
        }
    }

    fun setState(state: DataState) {
        value = state
    }
}
