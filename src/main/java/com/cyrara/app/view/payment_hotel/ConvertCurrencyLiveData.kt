/*
 * Fetches a USD-to-currency conversion when an observer becomes active and exposes loading, result
 * or error as DataState values. The work runs on the repository's job and switches to the main
 * dispatcher for every value write.
 */
package com.cyrara.app.view.payment_hotel

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConvertCurrencyLiveData(
    private val repository: PaymentRepository,
    private val currency: String
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // Without a repository job nothing is fetched and the value stays unchanged.
        val job = repository.job ?: return
        CoroutineScope(job).launch {
            // The loading post sits inside runCatching, so a failure while setting it is also
            // reported as an error.
            val response = runCatching {
                withContext(Dispatchers.Main) { value = DataState(isInProgress = true) }
                repository.apiServices.getCurrencyConversion(PrefManager.authHeader, "USD", currency)
            }
            if (response.isFailure) {
                // A thrown failure clears loading and posts its message as the error.
                withContext(Dispatchers.Main) {
                    value = DataState(error = SingleUseValue(response.exceptionOrNull()?.localizedMessage))
                }
            } else {
                val conversion = response.getOrThrow()
                // A successful status with an empty body is treated as an error.
                if (conversion.isSuccessful && conversion.body() != null) {
                    withContext(Dispatchers.Main) { postSuccess(repository, conversion) }
                } else {
                    withContext(Dispatchers.Main) {
                        value = DataState(error = SingleUseValue(ErrorParser.getErrorMessage(conversion, repository.errorHandler)))
                    }
                }
            }
            // The request is handled; release the repository's job
            job.complete()
        }
    }
    /**
     * Sets the value directly, so it must be called on the main thread.
     */
    fun postLiveDataState(state: DataState) {
        value = state
    }
}
