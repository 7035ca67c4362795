/*
 * Wraps a BIN check in a LiveData of DataState. When an observer becomes active, a coroutine under
 * the repository's job posts Loading and calls validateBin with the stored auth header. It then
 * maps a successful response with a body, an error response, or a thrown exception to a state. The
 * companion extensions set value directly, so every post is wrapped in
 * withContext(Dispatchers.Main).
 */
package com.cyrara.app.view.payment_hotel

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.payment.BinBody
import com.cyrara.app.data.models.responses.BinValidationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Runs one BIN validation for binBody when an observer becomes active, emitting Loading, then
 * Success or the response's error, on the main thread.
 */
class BinValidationLiveData(private val repository: PaymentRepository, private val binBody: BinBody) :
    LiveData<DataState>() {
    override fun onActive() {
        super.onActive()
        // If repository.job is null, nothing is launched and the value stays unset.
        repository.job?.also { job ->

            CoroutineScope(job).launch {
                // runCatching also covers posting Loading, so an exception there becomes a failure
                // state too.
                runCatching {
                    withContext(Dispatchers.Main) {
                        postLoadingState()
                    }
                    repository.apiServices.validateBin(PrefManager.getAuthHeader(), binBody)
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null) {
                        val body = response.body()
                        withContext(Dispatchers.Main) {
                            postSuccessState(body)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            postErrorState(repository, response)
                        }
                    }
                }.onFailure { throwable ->
                    withContext(Dispatchers.Main) {
                        postFailureState(repository, throwable)
                    }
                }
                // Runs after the success, error and failure paths alike, completing the
                // repository's shared job.
                job.complete()
            }
        }
    }

    companion object {

        fun BinValidationLiveData.postState(state: DataState) {
            // Assigning value needs the main thread, which is why callers switch to
            // Dispatchers.Main first.
            value = state
        }

        fun BinValidationLiveData.postErrorState(repository: PaymentRepository, response: Response<BinValidationResponse>) {
            postState(repository.errorState(response))
        }

        fun BinValidationLiveData.postFailureState(repository: PaymentRepository, throwable: Throwable) {
            postState(repository.errorHandler.toDataState(throwable))
        }

    }
}
