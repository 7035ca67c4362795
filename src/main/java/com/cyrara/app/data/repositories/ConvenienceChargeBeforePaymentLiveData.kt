/*
 * A LiveData that fetches the default convenience charge for a flight product when it gains an
 * active observer, and publishes progress, data or error states. The request runs in a coroutine
 * whose context is the repository's job. Each state is set on the main dispatcher through the
 * companion postState helper. Once the request has settled, complete is called on that job.
 */
package com.cyrara.app.data.repositories

import errors.ErrorParser
import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.local.my_booking.ProductType
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConvenienceChargeBeforePaymentLiveData(
    val repository: FlightRepository,
    val productType: String
): LiveData<DataState>() {


    /**
     * Runs each time the observer count rises from zero, so reactivation repeats the request;
     * nothing runs when repository.job is null.
     */
    override fun onActive() {
        super.onActive()
        this.repository.job?.apply {
            CoroutineScope(this).launch {
                // Both the in-progress post and the network call are inside runCatching, so an
                // exception from either one ends up in onFailure.
                kotlin.runCatching {
                    withContext(Dispatchers.Main) {
                        val state = DataState(
                            isInProgress = true
                        )
                        postState(this@ConvenienceChargeBeforePaymentLiveData, state)
                    }
                    // The auth header is sent only for a logged-in user. The second argument is
                    // always FLIGHT, and the constructor's productType goes third.
                    val response = repository.apiServices.getDefaultConvenienceCharge(
                        if (PrefManager.isLoggedIn) PrefManager.authHeader else null,
                        ProductType.FLIGHT.name,
                        productType
                    )
                    response
                }.onSuccess { response ->
                    if (response.isSuccessful) {
                        // A successful response with a null body posts nothing, so observers keep
                        // the in-progress state.
                        response.body()?.let { it ->
                            withContext(Dispatchers.Main) {
                                val data = SingleUseValue(it)
                                val state = DataState(data = data)
                                postState(this@ConvenienceChargeBeforePaymentLiveData, state)
                            }
                        }
                    }
                    else {
                        withContext(Dispatchers.Main) {
                            val errorHandler = repository.errorHandler
                            val message = ErrorParser.parseError(response, errorHandler)
                            val error = SingleUseValue(message)
                            val state = DataState(
                                error = error
                            )
                            postState(this@ConvenienceChargeBeforePaymentLiveData, state)
                        }
                    }
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        // Falls back to toString when the throwable has no localized message.
                        val message = it.localizedMessage ?: it.toString()
                        val error = SingleUseValue(message)
                        val state = DataState(
                            error = error
                        )
                        postState(this@ConvenienceChargeBeforePaymentLiveData, state)
                    }
                }
                this@apply.complete()
            }
        }
    }

    companion object {
        internal fun postState(
            liveData: ConvenienceChargeBeforePaymentLiveData,
            state: DataState
        ) {
            // Assigning value must happen on the main thread, which is why every caller switches
            // to Dispatchers.Main first.
            liveData.value = state
        }
    }
}
