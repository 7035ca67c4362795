/*
 * Loads the EMI options for one bank and invoice each time the LiveData gains an active observer.
 * It reports loading, an HTTP error, the options, a status failure or an exception, each on the
 * main thread.
 */
package com.cyrara.app.view.payment_hotel

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fetches the EMI options of one bank for an invoice each time an observer becomes active.
 */
class EmiOptionListLiveData(
    val repository: PaymentRepository,
    private val bankName: String,
    private val invoiceId: String
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // The job is a child of repository.job, so cancelling that job cancels this fetch; when
        // repository.job is null, nothing is loaded.
        val job = Job(repository.job ?: return)
        CoroutineScope(job).launch {
            runCatching {
                withContext(Dispatchers.Main) { emitEmiLoading() }
                repository.apiServices.getEmiOptions(
                    bankName,
                    invoiceId,
                    if (PrefManager.isLoggedIn) PrefManager.authHeader else null
                )
            }.onSuccess { response ->
                withContext(Dispatchers.Main) {
                    // An HTTP failure is checked first. A successful response counts as options
                    // only when its body status is true; a false or missing status, or a null
                    // body, goes to emitEmiStatusCode.
                    when {
                        !response.isSuccessful -> emitEmiHttpError(response)
                        response.body()?.status == true -> emitEmiOptions(response)
                        else -> emitEmiStatusCode(response)
                    }
                }
            }.onFailure {
                withContext(Dispatchers.Main) { emitEmiException(it) }
            }
            // A Job made with a parent stays active until it is completed, so this marks the fetch
            // as finished under repository.job.
            job.complete()
        }
    }

    fun dispatchState(state: DataState) {
        value = state
    }
}
