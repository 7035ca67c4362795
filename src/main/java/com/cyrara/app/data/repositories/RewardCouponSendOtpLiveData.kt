/*
 * Two LiveData classes send a reward coupon OTP request whenever they gain an active observer. One
 * works through a FlightRepository and the other through a HotelFareSummaryRepository, and both
 * turn the outcome into a DataState. Each launches a coroutine in a scope built on the
 * repository's job and posts an in-progress state on the main thread. It then calls
 * sendRewardCouponOtp, adding the auth header only when logged in, and maps a thrown exception, a
 * rejected response or an HTTP error to an error state. Last, it completes that job.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.flight.RewardCouponSendOtpBody
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlightRewardCouponSendOtpLiveData(
    private val repository: FlightRepository,
    private val rewardCouponSendOtpBody: RewardCouponSendOtpBody,
) :
    LiveData<DataState>() {

    /**
     * LiveData calls this each time the active observer count rises from zero, so every such
     * activation sends a new request.
     */
    override fun onActive() {
        super.onActive()
        // With a null repository job no coroutine starts and no state is ever published.
        repository.job?.let { job ->
            CoroutineScope(job).launch {
                // Only the loading update and the request itself are guarded; response handling runs outside.
                runCatching {
                    // The value setter must be called on the main thread, so every publish
                    // switches dispatcher first.
                    withContext(Dispatchers.Main) {
                        publishState(this@FlightRewardCouponSendOtpLiveData, DataState(isInProgress = true))
                    }
                    repository.apiServices.sendRewardCouponOtp(
                        if (PrefManager.isLoggedIn) PrefManager.authHeader else null,
                        rewardCouponSendOtpBody,
                    )
                }.onFailure { throwable ->
                    withContext(Dispatchers.Main) {
                        // Anything thrown by the progress update or the request is turned into a
                        // DataState by the repository's error handler.
                        publishState(
                            this@FlightRewardCouponSendOtpLiveData,
                            repository.errorHandler.toDataState(throwable)
                        )
                    }
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null) {
                        // Non-null was checked just above, which the later body!! relies on.
                        val body = response.body()
                        withContext(Dispatchers.Main) {
                            // A status of true yields data holding result cast to String. A false
                            // or null status yields an error, taken from the body's error message
                            // or, when that is null, parsed from the response.
                            publishState(
                                this@FlightRewardCouponSendOtpLiveData,
                                if (body!!.status == true) DataState(data = SingleUseValue(body.result as String)) else DataState(
                                    error = SingleUseValue(
                                        response.body()?.error?.message
                                            ?: ErrorParser.parseError(
                                                response,
                                                repository.errorHandler
                                            )
                                    )
                                ),
                            )
                        }
                    } else withContext(Dispatchers.Main) {
                        // Reached for a non-2xx response or an empty body; the error text comes
                        // only from ErrorParser.
                        publishState(
                            this@FlightRewardCouponSendOtpLiveData,
                            DataState(
                                error = SingleUseValue(
                                    ErrorParser.parseError(
                                        response,
                                        repository.errorHandler,
                                    )
                                )
                            ),
                        )
                    }
                }
                // Runs after whichever state was published, inside the coroutine that is a child
                // of this job.
                job.complete()
            }
        }
    }

    companion object {
        /**
         * This only assigns value, so callers must already be on the main thread.
         */
        fun publishState(liveData: FlightRewardCouponSendOtpLiveData, state: DataState) {
            liveData.value = state
        }
    }
}

/**
 * Same request and state mapping as the flight variant, but for a HotelFareSummaryRepository,
 * assigning value directly.
 */
class RewardCouponSendOtpLiveData(
    private val repository: HotelFareSummaryRepository,
    private val body: RewardCouponSendOtpBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // A null job means nothing is sent or published.
        repository.job?.let { theJob ->
            CoroutineScope(theJob).launch {
                runCatching {
                    withContext(Dispatchers.Main) {
                        value = DataState(isInProgress = true)
                    }
                    repository.apiServices.sendRewardCouponOtp(
                        if (PrefManager.isLoggedIn) PrefManager.authHeader else null,
                        body
                    )
                }.onFailure { throwable ->
                    withContext(Dispatchers.Main) {
                        value = repository.errorHandler.toDataState(throwable)
                    }
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null) {
                        val result = response.body()
                        withContext(Dispatchers.Main) {
                            if (result!!.status == true) {
                                // For example, status true with result "abc" publishes data "abc".
                                value = DataState(data = SingleUseValue(result.result as String))
                            } else {
                                val message = response.body()?.error?.message
                                    ?: ErrorParser.parseError(response, repository.errorHandler)
                                value = DataState(error = SingleUseValue(message))
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            // The HTTP error or empty body is described only by ErrorParser.
                            val message = ErrorParser.parseError(response, repository.errorHandler)
                            value = DataState(error = SingleUseValue(message))
                        }
                    }
                }
                // The repository job is finished once the request has been handled
                theJob.complete()
            }
        }
    }
}
