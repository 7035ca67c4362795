/*
 * Loads payment gateways whenever this LiveData gains an active observer, in a coroutine tied to
 * the repository's job. Each outcome (loading, result, HTTP error, exception) goes to its own
 * block class, which runs on the main thread with this LiveData, and postState sets the emitted
 * value directly.
 */
package com.cyrara.app.view.payment_hotel

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaymentGatewayListLiveData(
    private val repository: PaymentRepository,
    private val bookingId: String?,
) : LiveData<DataState>() {
    private val currency = ""
    private val paymentMethod = ""

    override fun onActive() {
        super.onActive()
        // Without a repository job nothing is requested and no state is emitted.
        val safeJob = repository.job ?: return
        val gatewayBookingId = bookingId
        val usedCurrency = currency
        val usedPaymentMethod = paymentMethod

        // The scope uses the repository's job, so cancelling that job also cancels this request.
        CoroutineScope(safeJob).launch {
            val result = runCatching {
                withContext(Dispatchers.Main) {
                    GatewayListLoadingBlock(this@PaymentGatewayListLiveData).run()
                }

                // Gateways for the booking first, default gateways as fallback
                if (gatewayBookingId != null) {
                    // The auth header is sent only for a logged-in user; otherwise null is passed.
                    val invoiceResponse =
                        repository.apiServices.getPaymentGatewayByInvoice(
                            gatewayBookingId, "ANDROID",
                            if (PrefManager.isLoggedIn())
                                PrefManager.authHeader
                            else
                                null
                        )
                    // A null invoice response falls back to the default gateway request.
                    if (invoiceResponse != null) invoiceResponse
                    else repository.apiServices.getDefaultPaymentGateway(
                        usedCurrency,
                        usedPaymentMethod
                    )
                } else
                    repository.apiServices.getDefaultPaymentGateway(
                        usedCurrency,
                        usedPaymentMethod
                    )
            }
            result.onSuccess { responseBody ->
                if (responseBody.isSuccessful) {
                    val responseData = responseBody.body()
                    // A successful response with a null body emits nothing after the loading
                    // state.
                    if (responseData != null) {
                        withContext(Dispatchers.Main) {
                            GatewayListResultBlock(this@PaymentGatewayListLiveData, responseData).run()
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        GatewayListErrorBlock(this@PaymentGatewayListLiveData, repository, responseBody).run()
                    }
                }
            }
            // Any exception thrown inside runCatching ends up here, including one from the loading
            // block.
            result.onFailure {
                withContext(Dispatchers.Main) {
                    GatewayListFailureBlock(this@PaymentGatewayListLiveData, it).run()
                }
            }
            // Completes the repository's job once an outcome has been handled.
            safeJob.complete()
        }
    }

    /**
     * Sets value directly, so LiveData requires this to be called on the main thread.
     */
    fun postState(state: DataState) {
        value = state
    }
}
