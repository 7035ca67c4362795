/*
 * Sends one invoice update request when this LiveData gains an active observer, running it on the
 * IO dispatcher under the repository's shared job and handing progress, response or exception to
 * the post helpers on the main thread. runCatching turns anything thrown before the response
 * arrives into a failure result instead of ending the coroutine.
 */
package com.cyrara.app.view.payment_hotel

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.payment.UpdateInvoiceBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//A LiveData Class that updates the invoice and posts the resulting state
class UpdateInvoiceLiveData constructor(
    val repository: PaymentRepository,
    private val invoiceId: String,
    private val body: UpdateInvoiceBody
) : LiveData<DataState>() {

    /**
     * This runs again each time the LiveData goes from no active observers to some. If
     * repository.job is null, no request is made and no state is posted.
     */
    override fun onActive() {
        super.onActive()
        // Use the repository's job as the parent
        repository.job?.let { parentJob ->
            // Create a CoroutineScope with the parent's job
            val scope = CoroutineScope(parentJob + Dispatchers.IO)
            scope.launch {
                val result = runCatching {

                    // Progress is posted on the main thread before the network call starts.
                    withContext(Dispatchers.Main) {
                        postInProgressState()
                    }

                    repository.apiServices.updateInvoice(
                        PrefManager.getAuthHeader(),
                        invoiceId, body
                    )

                }

                // A 2xx response with a null body goes to the error path, not the result path.
                result.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null) {
                        val res = response.body()!!
                        withContext(Dispatchers.Main) {
                            postUpdateInvoiceResult(response, res, repository)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            postUpdateInvoiceError(response, repository)
                        }
                    }
                }

                result.onFailure { e ->
                    withContext(Dispatchers.Main) {
                        postUpdateInvoiceException(e)
                    }
                }
            }

            //Once the coroutine is launched the parent job is completed
            parentJob.complete()
        }
    }

    /**
     * This gives public read and write access to the current value, because LiveData's own
     * setValue is protected.
     */
    var state: DataState?
        get() = value
        set(state) { value = state }
}
