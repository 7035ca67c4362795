package com.cyrara.app.view.payment_hotel

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.flight.CouponCheckBody
import com.cyrara.app.data.models.responses.CouponCodeResponse
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Runs one coupon check when an observer becomes active and publishes loading, success or error as
 * a DataState.
 */
class CouponCheckLiveData(
    private val repository: PaymentRepository, // Reference to the payment repository
    private val couponBody: CouponCheckBody   // Parameters for the coupon check
) : LiveData<DataState>() {


    /**
     * Nothing is launched once the repository job is null.
     */
    override fun onActive() {
        super.onActive()

        // The check is only launched while the repository holds a job
        repository.job?.let { job ->
            CoroutineScope(job).launch {

                // Any exception, including one from the loading post, goes to onFailure.
                runCatching {
                    // Show loading indicator on the main thread
                    withContext(Dispatchers.Main) {
                        postLoadingState() // Mark as loading
                    }

                    // Perform the API call using Retrofit's Coroutine call
                    repository.apiServices.checkCouponCode(PrefManager.getAuthHeader(), couponBody)
                }.onSuccess { response ->
                    // Handle successful API response with valid body
                    if (response.isSuccessful && response.body()?.status == true) {
                        // Success needs both an HTTP 2xx and a body with status true; a null body
                        // counts as a server error.
                        withContext(Dispatchers.Main) {
                            postSuccess(response) // Set response on the main thread
                        }
                    } else {
                        // Handle server errors (non-success or logical error in response body)
                        withContext(Dispatchers.Main) {
                            postServerError(response) // Set error on the main thread
                        }
                    }
                }.onFailure { e ->
                    // Handle unexpected exceptions (e.g., no internet, server failure, parsing issues)
                    withContext(Dispatchers.Main) {
                        postThrowable(e) // Notify LiveData about failure cause
                    }
                }

                // Completes the repository job once a state has been posted; it still waits for
                // its running children, this coroutine included.
                job.complete()
            }
        }
    }

    private fun postLoadingState() {
        postLiveDataState(
            DataState(
                isInProgress = true
            )
        )
    }

    private fun postSuccess(response: Response<CouponCodeResponse>) {
        postLiveDataState(
            DataState(
                data = SingleUseValue(response.body())
            )
        )
    }

    /**
     * Uses the body's error text (a 2xx body with status false), else the error body's message or
     * the text for the HTTP status.
     */
    private fun postServerError(response: Response<CouponCodeResponse>) {
        postLiveDataState(
            DataState(
                error = SingleUseValue(response.body()?.error?.message ?: ErrorParser.getErrorMessage(response, repository.errorHandler))
            )
        )
    }

    /**
     * The throwable's message may be null, so the posted error can be null.
     */
    private fun postThrowable(throwable: Throwable) {
        postLiveDataState(
            DataState(
                error = SingleUseValue(throwable.message)
            )
        )
    }

    // Sets a state on this LiveData; callers run on the main thread
    fun postLiveDataState(state: DataState) {
        // setValue throws off the main thread, hence the Dispatchers.Main wrappers.
        this.value = state
    }
}
