package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.payment.BankTransferTransactionBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Submits a bank transfer transaction and publishes the loading, result and
 * error states on the main thread.
 */
class BankTransferTransactionLiveData(
    private val repository: FlightRepository,
    private val transactionBody: BankTransferTransactionBody,
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        val job = repository.job
        if (job != null) {
            // No coroutine is launched and no state is ever published when repository.job is null.
            CoroutineScope(job).launch {
                // Only the loading state and the network call are guarded; result handlers run outside.
                runCatching {
                    // LiveData.value may only be set on the main thread, so every publish switches
                    // to Dispatchers.Main. An exception from the loading step also goes to
                    // onFailure.
                    withContext(Dispatchers.Main) { publishBkashLoading(this@BankTransferTransactionLiveData) }
                    repository.apiServices.createBanktransferTransaction(
                        PrefManager.getAuthHeader(),
                        transactionBody,
                    )
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null) {
                        // Only a 2xx response with a non-null body counts as success; anything
                        // else goes to the failure handler.
                        withContext(Dispatchers.Main) {
                            publishBkashSuccess(
                                this@BankTransferTransactionLiveData,
                                repository,
                                response,
                            )
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            publishBkashFailure(
                                this@BankTransferTransactionLiveData,
                                repository,
                                response,
                            )
                        }
                    }
                }.onFailure { t ->
                    withContext(Dispatchers.Main) {
                        // runCatching catches every Throwable thrown before a response arrives,
                        // including cancellation.
                        publishBkashError(
                            this@BankTransferTransactionLiveData,
                            repository,
                            t,
                        )
                    }
                }
                // Runs after any outcome. Completing repository.job leaves any other coroutine
                // launched under it running, while a later onActive does not resend the request.
                job.complete()
            }
        }
    }

    /**
     * Assigns value directly, so callers must already be on the main thread.
     */
    internal fun setStateValue(state: DataState) {
        value = state
    }
}
