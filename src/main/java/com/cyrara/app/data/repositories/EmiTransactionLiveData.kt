/*
 * Runs an EMI transaction request through the repository's API services and exposes its progress
 * as DataState values. When observed, it sets a loading state, calls createEmiTransaction with the
 * stored auth header, then passes the response or thrown error to one of the postEmi helpers,
 * which all write back through setState.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.payment.EmiTransactionBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmiTransactionLiveData(
    private val repository: FlightRepository,
    private val transactionBody: EmiTransactionBody,
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // With no repository job nothing is sent; LiveData calls onActive each time it regains an
        // active observer, so each such time starts a new request.
        repository.job?.also { job ->
            CoroutineScope(job).launch {
                runCatching {
                    // States are set on the main thread because setState assigns value directly,
                    // which LiveData allows only there.
                    withContext(Dispatchers.Main) { postEmiLoadingState() }
                    repository.apiServices.createEmiTransaction(
                        PrefManager.authHeader,
                        transactionBody
                    )
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null) withContext(Dispatchers.Main) { postEmiResponseState(repository, response) }
                    else withContext(Dispatchers.Main) { postEmiFailureState(repository, response) }
                }.onFailure { error ->
                    withContext(Dispatchers.Main) { postEmiExceptionState(repository, error) }
                }
                // Runs after every outcome, since onSuccess and onFailure both return here.
                job.complete()
            }
        }
    }

    // Lets the state helpers set the value of this LiveData.
    fun setState(dataState: DataState) {
        value = dataState
    }
}
