/*
 * Starts a bKash transaction request when this LiveData gains active observers and publishes
 * loading, result or error states through state helpers. The request runs on the repository's job
 * and switches to the main dispatcher for each post, because the companion's postState assigns
 * value directly, which LiveData allows only on the main thread.
 */
package com.cyrara.app.view.payment_hotel

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.payment.BkashTransactionBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Represents load action and it's result for payment transaction.
 */
class BkashTransactionLiveData(
    private val repository: PaymentRepository,
    private val body: BkashTransactionBody
) : LiveData<DataState>() {

    companion object {
        fun postState(liveData: BkashTransactionLiveData, state: DataState) {
            liveData.value = state
        }
    }

    override fun onActive() {
        super.onActive()
        // With no repository job, no request is made and no state is posted.
        val job = repository.job ?: return
        CoroutineScope(job).launch {
            // An exception from the loading post or the network call becomes null here.
            val response = runCatching {
                withContext(Dispatchers.Main) { this@BkashTransactionLiveData.postBkashLoading() }
                repository.apiServices.createBkashTransaction(PrefManager.authHeader, body)
            }.getOrNull()

            // Success needs a 2xx status and a non-null body.
            if (response != null && response.isSuccessful && response.body() != null) {
                withContext(Dispatchers.Main) {
                    this@BkashTransactionLiveData.postBkashResponse(repository, response)
                }
            } else if (response != null) {
                // A non-2xx response, or a 2xx response with an empty body, goes to the error
                // helper.
                withContext(Dispatchers.Main) {
                    this@BkashTransactionLiveData.postBkashErrorResponse(repository, response)
                }
            } else {
                // Null here means the call threw.
                withContext(Dispatchers.Main) { this@BkashTransactionLiveData.postBkashUnknownError() }
            }
            // Marks the repository job finished once the final state is posted.
            job.complete()
        }
    }
}
