/*
 * Loads payment gateways when an observer arrives and exposes loading, data or error as DataState;
 * the request runs under the repository's job and every value is set on the main thread.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaymentGatewayListLiveData(
    private val repository: FlightRepository,
    private val invoiceId: String?
) : LiveData<DataState>() {

    private val product = ""

    private val productType = ""

    override fun onActive() {
        super.onActive()
        // Runs on each rise from zero observers; with no repository job nothing is loaded and the
        // old value stays.
        val job = repository.job ?: return

        CoroutineScope(job).launch {
            // A thrown exception posts the error handler's message for it, so observers leave
            // the loading state.
            runCatching {

                withContext(Dispatchers.Main) { value = DataState(true) }

                // Falls back to the default gateways when there is no invoice or no response for it
                invoiceId?.let {
                    // The auth header is sent only for logged-in users.
                    repository.apiServices.getPaymentGatewayByInvoice(
                        it,
                        "ANDROID",
                        if (PrefManager.isLoggedIn) PrefManager.authHeader else null
                    )
                } ?: repository.apiServices.getDefaultPaymentGateway(product, productType)

            }.onSuccess { response ->
                if (response.isSuccessful) {
                    // A successful response without a body posts nothing, leaving the loading
                    // state as the last value.
                    response.body()?.let {
                        withContext(Dispatchers.Main) { value = DataState(data = SingleUseValue(it)) }
                    }
                } else withContext(Dispatchers.Main) {
                    value = DataState(
                        error = SingleUseValue(ErrorParser.parseError(response, repository.errorHandler)))
                }
            }.onFailure { throwable ->
                withContext(Dispatchers.Main) { value = repository.errorHandler.toDataState(throwable) }
            }

            // Reached after any of the branches above, so the job completes once the result is
            // posted.
            job.complete()
        }
    }

    /**
     * Overwrites the state directly; as setValue, it must run on the main thread.
     */
    fun postState(state: DataState) {
        value = state
    }
}
