/*
 * Two LiveData classes send a reward coupon OTP verification request each time they gain an active
 * observer, and publish the outcome as DataState. Each one launches a coroutine on the
 * repository's job and sets an in-progress state on the main thread. It sends the request with the
 * auth header only when the user is logged in. It then publishes a Discount, an error message from
 * the body, or an error parsed from the response, and completes the job when done.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.flight.RewardCouponVerifyOtpBody
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Does nothing on activation if the repository's job is null, so no state is ever published.
 */
class FlightRewardCouponVerifyOtpLiveData(
    private val repository: FlightRepository,
    private val body: RewardCouponVerifyOtpBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        repository.job?.let {
            // The scope holds only the job, so the coroutine runs on Dispatchers.Default, and
            // every setValue call switches to Main.
            CoroutineScope(it).launch {
                // Only exceptions from the in-progress update or the call itself reach onFailure;
                // a non-2xx response still counts as success here.
                runCatching {
                    withContext(Dispatchers.Main) {
                        // setValue must run on the main thread, which is why each update is
                        // wrapped in withContext(Dispatchers.Main).
                        setValue(DataState(isInProgress = true))
                    }
                    val authToken = if (PrefManager.isLoggedIn()) PrefManager.authHeader else null
                    repository.apiServices.verifyRewardCoupon(authToken, body)
                }.onFailure { e ->
                    withContext(Dispatchers.Main) {
                        setValue(repository.errorHandler.toDataState(e))
                    }
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null) {
                        val meBody = response.body()!!
                        withContext(Dispatchers.Main) {
                            // A status that is false or null takes the error branch; true expects
                            // result to be a Discount.
                            if (meBody.status == true) {
                                setValue(
                                    DataState(
                                        data = SingleUseValue(meBody.result as Discount)
                                    )
                                )
                            } else {
                                // The body's own error message is preferred, and ErrorParser is
                                // used only when that message is null.
                                setValue(
                                    DataState(
                                        error = SingleUseValue(
                                            response.body()?.error?.message
                                                ?: ErrorParser.parseError(
                                                    response, repository.errorHandler
                                                )
                                        )
                                    )
                                )
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            setValue(
                                DataState(
                                    error = SingleUseValue(
                                        ErrorParser.parseError(
                                            response, repository.errorHandler
                                        )
                                    )
                                )
                            )
                        }
                    }
                }
                // After complete, a later launch on this same job object is cancelled at once, so
                // a repeat activation makes no new request unless the repository holds a new job
                // by then.
                it.complete()
            }
        }
    }
}

/**
 * Follows the same flow as the flight variant, using a hotel fare summary repository and
 * publishing every state through dispatchState.
 */
class RewardCouponVerifyOtpLiveData(
    private val repository: HotelFareSummaryRepository,
    private val rewardCouponVerifyOtpBody: RewardCouponVerifyOtpBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        repository.job?.run {
            // Inside run, this is the job, so the LiveData and body are captured under separate
            // names.
            val liveData = this@RewardCouponVerifyOtpLiveData
            val requestBody = rewardCouponVerifyOtpBody
            CoroutineScope(this).launch {
                val deferredData = runCatching {
                    withContext(Dispatchers.Main) {
                        liveData.dispatchState(DataState(isInProgress = true))
                    }
                    repository.apiServices.verifyRewardCoupon(
                        if (PrefManager.isLoggedIn) PrefManager.authHeader else null,
                        requestBody
                    )
                }
                deferredData.onFailure {
                    withContext(Dispatchers.Main) {
                        liveData.dispatchState(repository.errorHandler.toDataState(it))
                    }
                }
                deferredData.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null) {
                        withContext(Dispatchers.Main) {
                            val body = response.body()!!

                            if (body.status == true) {
                                liveData.dispatchState(
                                    DataState(data = SingleUseValue(body.result as Discount))
                                )
                            } else {
                                val error = body.error?.message
                                liveData.dispatchState(
                                    DataState(
                                        error = SingleUseValue(
                                            error ?: ErrorParser.parseError(
                                                response,
                                                repository.errorHandler
                                            )
                                        )
                                    )
                                )
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            liveData.dispatchState(
                                DataState(
                                    error = SingleUseValue(
                                        ErrorParser.parseError(response, repository.errorHandler)
                                    )
                                )
                            )
                        }
                    }
                }
                // Completes the job that run received, with the same effect on later activations
                // as in the flight variant.
                this@run.complete()
            }
        }
    }

    /**
     * Assigning value calls setValue, so callers must be on the main thread.
     */
    fun dispatchState(state: DataState) {
        value = state
    }

}
