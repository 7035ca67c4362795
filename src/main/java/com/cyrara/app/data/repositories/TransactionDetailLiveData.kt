/*
 * Loads one invoice's transaction detail each time this LiveData gains an active observer. A
 * coroutine on the repository's job calls apiServices, and every state change is posted on the
 * main dispatcher. There are four outcomes: transaction details, the body's own error message, an
 * error state for HTTP failures or null bodies, or an HTTP error when the call throws.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransactionDetailLiveData internal constructor(private val repository: MyBookingsRepository, private val invoiceUUID: String) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // If the repository has no job, activation does nothing and the current value stays.
        val job = repository.job ?: return

        CoroutineScope(job).launch {
            val networkResponse = kotlin.runCatching {
                // Loading is posted inside runCatching, so a throw here also ends in
                // postTransactionHttpError.
                withContext(Dispatchers.Main) {
                    postTransactionInProgress(this@TransactionDetailLiveData)
                }
                repository.apiServices.getTransactionDetail(PrefManager.authHeader, invoiceUUID)
            }

            if (networkResponse.isSuccess) {
                val body = networkResponse.getOrThrow().body()
                // A null body or a null status both count as not OK.
                val resultStatusOk = body?.status ?: false
                when {
                    // HTTP errors and null bodies go to failure; a body with a false or null
                    // status gets the body's error message.
                    networkResponse.getOrThrow().isSuccessful && body != null -> {
                        if (resultStatusOk) {
                            withContext(Dispatchers.Main) {
                                postTransactionDetails(this@TransactionDetailLiveData, networkResponse.getOrThrow())
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                postState(DataState(error = transactionErrorMessage(networkResponse.getOrThrow(), repository.errorHandler)))
                            }
                        }
                    }
                    else -> {
                        withContext(Dispatchers.Main) {
                            postTransactionErrorState(this@TransactionDetailLiveData, repository, networkResponse.getOrThrow())
                        }
                    }
                }
            }
            // Only a thrown exception reaches this branch, because the success branch above has
            // already posted a state.
            if (networkResponse.exceptionOrNull() != null) {
                withContext(Dispatchers.Main) {
                    postTransactionHttpError(this@TransactionDetailLiveData, repository)
                }
            }
            // Completes the repository's job once a result has been posted.
            job.complete()
        }
    }

    fun postState(state: DataState) {
        // Sets value directly, so it must run on the main thread. The coroutine switches to
        // Dispatchers.Main before calling it.
        value = state
    }
}
