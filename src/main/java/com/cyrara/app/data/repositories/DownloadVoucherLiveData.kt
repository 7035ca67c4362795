/*
 * Downloads the hotel voucher for one invoice when this LiveData becomes active and publishes each
 * outcome as a DataState. onActive launches a coroutine under the repository's job and posts a
 * loading state. It then calls downloadHotelVoucher with the stored auth header, maps the response
 * or the failure to data or error, and finally cancels that job.
 */
package com.cyrara.app.data.repositories

import errors.ErrorParser
import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadVoucherLiveData(
    private val repository: MyBookingsRepository,
    private val invoiceId: String
) : LiveData<DataState>() {
    /**
     * Assigns value directly, so it must run on the main thread. For that reason, the coroutine
     * wraps every call in withContext(Dispatchers.Main).
     */
    fun setState(state: DataState) {
        value = state
    }
    override fun onActive() {
        super.onActive()
        // With no repository job, nothing is loaded and no state is set. After the cancel at the
        // end, later activations launch into a cancelled job and also do nothing.
        val listenerJob = repository.job ?: return
        // Scope bound to the repository's job, cancelled once the download is handled
        CoroutineScope(listenerJob).launch {
            // runCatching covers both the loading emit and the API call, so an exception from
            // either goes to onFailure.
            runCatching {
                withContext(Dispatchers.Main) { setState(DataState(isInProgress = true)) }
                repository.apiServices.downloadHotelVoucher(PrefManager.getAuthHeader(), invoiceId)
            }.onSuccess { apiResponse ->
                val body = apiResponse.body()
                // Non-2xx codes and a null body both fall through to the generic HTTP message.
                if (apiResponse.isSuccessful && body != null) {
                    // For example, HTTP 200 with status true publishes body.result, while HTTP 200
                    // with any other status publishes the parsed error.
                    when (body.status) {
                        true -> withContext(Dispatchers.Main) {
                            setState(DataState(data = SingleUseValue(body.result)))
                        }

                        else -> withContext(Dispatchers.Main) {
                            setState(
                                DataState(
                                    error = SingleUseValue(
                                        ErrorParser.parseError(
                                            apiResponse,
                                            repository.errorHandler
                                        )
                                    )
                                )
                            )
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        setState(
                            DataState(
                                error = SingleUseValue(
                                    repository.errorHandler.getHttpErrorMessage(
                                        Int.MAX_VALUE
                                    )
                                )
                            )
                        )
                    }
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    setState(
                        DataState(
                            error = SingleUseValue(
                                repository.errorHandler.getHttpErrorMessage(
                                    Int.MAX_VALUE
                                )
                            )
                        )
                    )
                }
            }
            // Cancels the repository's whole job, not just this coroutine, so every other
            // coroutine under that job stops too.
            listenerJob.cancel()
        }
    }
}
