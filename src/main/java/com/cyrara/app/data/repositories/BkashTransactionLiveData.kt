/*
 * Creates a Bkash transaction once this LiveData gains an active observer, and publishes progress,
 * then the response body or an error, as DataState values. The request runs in a coroutine scoped
 * to the repository's job. State is set inside withContext(Dispatchers.Main) because
 * LiveData.value may only be assigned on the main thread.
 */
package com.cyrara.app.data.repositories

import errors.ErrorParser
import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.payment.BkashTransactionBody
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BkashTransactionLiveData(
    private val repository: FlightRepository,
    private val transactionBody: BkashTransactionBody,
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // Without a repository job, no request is made and no value is ever published.
        val job = repository.job ?: return
        CoroutineScope(job).launch {
            // Exceptions from reading the auth header or from the call itself are routed to
            // onFailure below.
            val bkashTransactionResult = runCatching {
                withContext(Dispatchers.Main) {
                    value = DataState(isInProgress = true)
                }
                val authHeader = PrefManager.authHeader
                repository.apiServices.createBkashTransaction(authHeader, transactionBody)
            }
            // Every state update is posted on the main thread
            bkashTransactionResult.onSuccess {
                // A successful status with a null body is treated as an error and parsed by
                // ErrorParser.
                if (it.isSuccessful && it.body() != null) {
                    withContext(Dispatchers.Main) {
                        value = DataState(data = SingleUseValue(it.body()))
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        value = DataState(error = SingleUseValue(ErrorParser.parseError(it, repository.errorHandler)))
                    }
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    value = repository.errorHandler.toDataState(it)
                }
            }
            // The job is completed only after the final state has been posted.
            job.complete()
        }
    }

}
