/*
 * Runs a create-transaction request inside the repository's job when the LiveData gains an active
 * observer. It publishes in-progress, response, error or failure states through helpers that call
 * postState on the main thread.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.payment.TransactionBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateTransactionLiveData(
    private val repository: FlightRepository,
    private val transactionBody: TransactionBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // With no repository job, nothing is launched and no state is posted.
        repository.job?.also { job ->
            CoroutineScope(job).launch {
                with(repository) {
                    kotlin.runCatching {
                        withContext(Dispatchers.Main) { showTransactionInProgress(this@CreateTransactionLiveData) }
                        // An exception from this call or from the progress step is caught by
                        // runCatching and goes to onFailure.
                        apiServices.createTransaction(PrefManager.getAuthHeader(), transactionBody)
                    }.onSuccess { resp ->
                        if (resp.isSuccessful && resp.body() != null) {
                            // Taken only for a successful status with a non-null body; a null body
                            // falls to the error branch.
                            withContext(Dispatchers.Main) { postTransactionResponse(this@CreateTransactionLiveData, repository, resp) }
                        } else withContext(Dispatchers.Main) { postTransactionError(this@CreateTransactionLiveData, repository, resp) }
                    }.onFailure {
                        withContext(Dispatchers.Main) { postTransactionFailure(this@CreateTransactionLiveData, repository, it) }
                    }
                    // Reached after whichever of the three outcomes has been posted.
                    job.complete()
                }
            }
        }
    }

    companion object {
        // Lets the state helpers outside this class set the value.
        fun postState(liveData: CreateTransactionLiveData, state: DataState) {
            // Assigning value directly needs the main thread, which is why each caller above
            // switches to Dispatchers.Main.
            liveData.value = state
        }
    }
}
