/*
 * Loads one invoice's details when this LiveData gains an active observer, in a coroutine launched
 * on the repository's job. It posts a loading state and then calls getBookingInvoiceDetails with
 * the auth header and invoice id. After that it posts the details, a parsed error or a fallback
 * error, switching to the main thread for each post, and finally completes the repository job.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InvoiceDetailLiveData(
    private val repository: MyBookingsRepository,
    private val invoiceId: String
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // If the repository has no job, nothing is requested and the value stays unchanged.
        repository.job?.let { theJob ->

            CoroutineScope(theJob).launch {
                // Exceptions from either the loading post or the request are caught here and
                // reported through publishInvoiceFallbackError.
                val resultResponse = runCatching {
                    withContext(Dispatchers.Main) { publishInvoiceLoading() }

                    repository.apiServices.getBookingInvoiceDetails(
                        PrefManager.getAuthHeader(),
                        invoiceId
                    )
                }

                resultResponse.onSuccess {
                    // getOrThrow cannot throw here, since onSuccess only runs when the call
                    // succeeded.
                    val response = resultResponse.getOrThrow()

                    if (response.isSuccessful && response.body() != null) {
                        // A status that is false or null counts as an error and is parsed by the
                        // repository.
                        if (response.body()?.status == true) {
                            withContext(Dispatchers.Main) {
                                publishInvoiceDetails(response)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                postState(DataState(error = repository.parseInvoiceError(response)))
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            publishInvoiceErrorMessage(response, repository)
                        }
                    }
                }

                resultResponse.onFailure {
                    withContext(Dispatchers.Main) {
                        publishInvoiceFallbackError(
                            repository
                        )
                    }

                }

                theJob.complete()
            }

        }

    }

    /**
     * Sets the value directly, so callers must be on the main thread, which is why every post
     * above is wrapped in Dispatchers.Main.
     */
    fun postState(state: DataState) {
        value = state
    }
}
