/*
 * Turns a currency conversion request for one invoice into DataState values for observers. When
 * the LiveData gains an active observer, it launches a coroutine on the repository's job. That
 * coroutine posts a loading state, calls the conversion endpoint with the auth header and the
 * fixed "USD" code, then posts either the converted data or a parsed error. Each state is set on
 * the main dispatcher. setState lets other code push a state directly.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.CurrencyConversionResponse
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class ConvertCurrencyLiveData(
    private val repository: FlightRepository,
    private val invoiceId: String,
) : LiveData<DataState>() {
    override fun onActive() {
        super.onActive()

        // With no job on the repository nothing is launched and no state is set, so observers keep
        // whatever value they already had.
        val job = repository.job
        job?.let {
            CoroutineScope(job).launch {
                runCatching {
                    // LiveData.value may only be set from the main thread, so each emission here
                    // switches to Dispatchers.Main first.
                    withContext(Dispatchers.Main) {
                        emitLoading()
                    }

                    val networkCall = repository.apiServices.getCurrencyConversion(
                        PrefManager.getAuthHeader(),
                        "USD",
                        invoiceId,
                    )

                    networkCall
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null) {
                        withContext(Dispatchers.Main) { emitConversion(response, repository) }
                    } else {
                        withContext(Dispatchers.Main) {
                            val msg = ErrorParser.parseError(response, repository.errorHandler)
                            value = DataState(error = SingleUseValue(msg))
                        }
                    }
                }.onFailure { e ->
                    withContext(Dispatchers.Main) {
                        value = repository.errorHandler.toDataState(e)
                    }
                }
                // Runs after the success or failure branch has posted its state, completing the
                // job this coroutine was launched on.
                it.complete()
            }
        }
    }


    internal fun setState(state: DataState) {
        value = state
    }

    private fun emitLoading() {
        value = DataState(isInProgress = true)
    }

    private fun emitConversion(response: Response<CurrencyConversionResponse>) {
        val conversionValue = response.body()?.toString() ?: ""
        value = DataState(data = SingleUseValue(conversionValue))
    }
}
