/*
 * Loads EMI options for one bank and invoice each time the LiveData becomes active, and publishes
 * the outcome as a DataState. The request runs in a coroutine parented by the repository's job,
 * while every state change is switched to the main thread. It publishes a loading state first,
 * then a data, rejection, error or exception state.
 */
package com.cyrara.app.data.repositories

import errors.ErrorParser
import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.EmiOptionResponse
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class EmiOptionLiveData(
    private val repository: FlightRepository,
    private val bankName: String,
    private val invoiceId: String,
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // Nothing is fetched when the repository has no job. No dispatcher is given, so the
        // request itself runs on Dispatchers.Default.
        repository.job?.let { job ->
            CoroutineScope(job).launch {
                // runCatching also wraps the loading update, so a failure there is published
                // through handleEmiException.
                val result = runCatching {
                    withContext(Dispatchers.Main) { showEmiLoading() }
                    val authHeader = if (PrefManager.isLoggedIn) PrefManager.authHeader else null
                    repository.apiServices.getEmiOptions(bankName, invoiceId, authHeader)
                }

                result.onSuccess { x ->
                    if (x.isSuccessful && x.body()?.status == true) {
                        withContext(Dispatchers.Main) { handleEmiSuccess(x) }
                    } else if (x.isSuccessful && x.body() != null) {
                        withContext(Dispatchers.Main) { handleEmiRejected(x) }
                    } else {
                        withContext(Dispatchers.Main) { handleEmiError(x) }
                    }
                }

                result.exceptionOrNull()?.let {
                    withContext(Dispatchers.Main) { handleEmiException(it) }
                }

                // Marks the repository job completed once this fetch's state has been published.
                job.complete()
            }
        }
    }

    /**
     * Sets the value directly, so under LiveData rules it must be called on the main thread.
     */
    fun publishState(state: DataState) {
        value = state
    }

    private fun showEmiLoading() {
        value = DataState(isInProgress = true)
    }

    private fun handleEmiSuccess(x: Response<EmiOptionResponse>) {
        value = DataState(data = SingleUseValue(x.body()?.emiOptionResultList))
    }

    private fun handleEmiRejected(x: Response<EmiOptionResponse>) {
        value = DataState(error = SingleUseValue(ErrorParser.parseErrorMessage(x, repository.errorHandler)))
    }

    private fun handleEmiError(x: Response<EmiOptionResponse>) {
        // For example, a 500 response with no body publishes the text "500".
        value = DataState(error = SingleUseValue(x.body()?.error?.message ?: "${x.code()}"))
    }

    // The failure is reported and published as an error state.
    private fun handleEmiException(throwable: Throwable) {
        throwable.printStackTrace()
        value = DataState(error = SingleUseValue(throwable.message ?: throwable.toString()))
    }
}
