/*
 * Exposes the result of one invoice update as observable state: once the LiveData becomes active,
 * it starts a coroutine under the repository's job and runs the updateInvoice call on the IO
 * dispatcher. Observers first see an in-progress state, then either the response body or an error
 * message, each wrapped in SingleUseValue. Every value write switches to the main thread.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.payment.UpdateInvoiceBody
import com.cyrara.app.data.models.responses.UpdateInvoiceResponse
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateInvoiceLiveData(
    private val repository: FlightRepository,
    private val invoiceId: String,
    private val invoiceBody: UpdateInvoiceBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        val theJob = repository.job
        // If the repository has no job, nothing is launched and the LiveData keeps its current
        // value.
        theJob?.let {
            // Using the repository job as parent means cancelling that job also cancels this
            // request.
            CoroutineScope(it + Dispatchers.IO).launch {
                runCatching {
                    // Setting LiveData.value directly is only allowed on the main thread, so the
                    // coroutine switches there before each write.
                    withContext(Dispatchers.Main) {
                        this@UpdateInvoiceLiveData.value = DataState(isInProgress = true)
                    }
                    repository.apiServices.updateInvoice(
                        PrefManager.getAuthHeader(),
                        invoiceId,
                        invoiceBody
                    )
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null) {
                        val invoiceResponse: UpdateInvoiceResponse? = response.body()
                        withContext(Dispatchers.Main) {
                            this@UpdateInvoiceLiveData.value =
                                DataState(data = SingleUseValue(invoiceResponse!!))
                        }
                    } else {
                        // A non-2xx response or an empty body ends up here, and ErrorParser turns
                        // it into the error value.
                        withContext(Dispatchers.Main) {
                            this@UpdateInvoiceLiveData.value = DataState(
                                error = SingleUseValue(
                                    ErrorParser.parseError(response, repository.errorHandler)
                                )
                            )
                        }
                    }
                }.onFailure { t ->
                    withContext(Dispatchers.Main) {
                        // Exceptions thrown by the call are reported by their message; a null
                        // message becomes the text "null".
                        this@UpdateInvoiceLiveData.value =
                            DataState(error = SingleUseValue(t.message.toString()))
                    }
                }
            }
            // This runs right after launch, not after the request ends, so the job stays
            // completing until the launched coroutine finishes.
            theJob.complete()
        }
    }

    /**
     * This writes value synchronously, so callers must be on the main thread.
     */
    fun postState(state: DataState) {
        value = state
    }
}
