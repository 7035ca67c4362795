/*
 * Two LiveData classes fetch convenience-charge data once they gain an active observer and publish
 * the outcome as DataState values. Each launches one coroutine under its repository's job, posts
 * an in-progress state, and makes one API call that carries an auth header only when the user is
 * logged in. It then posts data or an error and completes that job. Every state change runs on the
 * main dispatcher, because LiveData's value setter must be called on the main thread.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.ConvenienceChargeResponse
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import com.cyrara.app.data.models.local.my_booking.ProductType
import kotlinx.coroutines.Dispatchers.Main

class ConvenienceChargeLiveData internal constructor(private val repository: FlightRepository, private val invoiceId: String) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // When the repository has no job, activation does nothing and no state is posted.
        repository.job?.let { theJob ->
            CoroutineScope(Dispatchers.IO + theJob).launch {
                runCatching {
                    withContext(Dispatchers.Main) { showLoadingState() }
                    val authHeader = if (PrefManager.isLoggedIn()) PrefManager.getAuthHeader() else null
                    repository.apiServices.getPaymentSurcharge(authHeader, invoiceId)
                }.onSuccess { response ->
                    if (response.isSuccessful)
                        // A successful response with a null body posts nothing, so the last state
                        // observers see stays the in-progress one.
                        response.body()?.let {
                            withContext(Dispatchers.Main) { postConvenienceCharges(it) }
                        }
                    else {
                        // A non-2xx response maps its HTTP status code to a message through the
                        // repository's error handler; a 404, for example, passes 404 to
                        // getErrorMessage.
                        withContext(Dispatchers.Main) { postConvenienceChargeError(response) }
                    }
                }.onFailure { t ->
                    withContext(Dispatchers.Main) {
                        t.printStackTrace()
                        // A thrown failure uses the throwable's localized message, or its toString
                        // when that message is null.
                        dispatchState(DataState(error = SingleUseValue(t.localizedMessage ?: t.toString())))
                    }
                }
                // Runs after every outcome, because runCatching routes any exception from the
                // request block into onFailure instead of ending the coroutine.
                theJob.complete()
            }
        }
    }

    private fun showLoadingState() {
        dispatchState(DataState(isInProgress = true))
    }

    private suspend fun postConvenienceCharges(paymentSurchargeResponse: ConvenienceChargeResponse) {
        dispatchState(DataState(data = SingleUseValue(paymentSurchargeResponse)))
    }

    private suspend fun postConvenienceChargeError(it: Response<ConvenienceChargeResponse>) =
        dispatchState(DataState(error = SingleUseValue(repository.errorHandler.getErrorMessage(it.code()))))

    /**
     * Internal so that other code in this module can push a state directly; callers must already
     * be on the main thread.
     */
    internal fun dispatchState(dataState: DataState) {
        value = dataState
    }
}

/**
 * Follows the same flow for hotel default charges, but its coroutine runs on the default
 * dispatcher because the scope is built from the job alone. It hands loading, result and
 * HTTP-error handling to showConvenienceCharge functions that receive this instance.
 */
class GetConvenienceChargeList(
    private val repository: HotelRepository,
    private val productType: String
) : LiveData<DataState>() {

    fun setState(dataState: DataState) { value = dataState }

    override fun onActive() {
        super.onActive()
        repository.job?.also { job ->
            CoroutineScope(job).launch {
                val response = try {
                    withContext(Main) { showConvenienceChargeLoading(this@GetConvenienceChargeList) }
                    // The first category is fixed to the HOTEL enum name, and the constructor's
                    // productType is sent as the third argument.
                    repository.apiServices.getDefaultConvenienceCharge(
                        if (PrefManager.isLoggedIn) PrefManager.authHeader else null,
                        ProductType.HOTEL.name,
                        productType
                    )
                } catch (throwable: Throwable) {
                    withContext(Main) { setState(DataState(error = SingleUseValue(throwable.localizedMessage ?: throwable.toString()))) }
                    // Null marks a thrown call, so the response checks below are skipped.
                    null
                }
                // A thrown call publishes an error state; a successful response with a null body
                // publishes nothing further.
                if (response != null) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            withContext(Main) {
                                showConvenienceChargeResult(this@GetConvenienceChargeList, body)
                            }
                        }
                    } else withContext(Main){ showConvenienceChargeError(this@GetConvenienceChargeList, repository, response) }
                }
                job.complete()
            }
        }
    }
}
