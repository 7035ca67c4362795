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

/**
 * Sends the reward coupon OTP request once an observer arrives and reports loading, result or
 * error as DataState.
 */
class RewardCouponSendOtpLiveData(
    private val repository: FlightRepository,
    private val rewardCouponSendOtpBody: RewardCouponSendOtpBody,
) :
    LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // Without a repository job nothing is sent or published. Coroutines launched here run as
        // children of that job.
        repository.job?.let { job ->
            CoroutineScope(job).launch {
                // Only the loading update and the request itself are guarded; response handling runs outside.
                runCatching {
                    // LiveData.value may only be set on the main thread, so every publish switches
                    // to Main.
                    withContext(Dispatchers.Main) {
                        publishState(this@RewardCouponSendOtpLiveData, DataState(inProgress = true))
                    }
                    repository.apiServices.sendRewardCouponOtp(
                        if (PrefManager.isLoggedIn) PrefManager.authHeader else null,
                        rewardCouponSendOtpBody,
                    )
                }.onFailure { throwable ->
                    withContext(Dispatchers.Main) {
                        publishState(
                            this@RewardCouponSendOtpLiveData,
                            repository.errorHandler.toDataState(throwable)
                        )
                    }
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null) {
                        // Only status == true counts as success. False or null publishes the
                        // server's error message, or the parsed response error when that is
                        // absent.
                        val body = response.body()
                        withContext(Dispatchers.Main) {
                            publishState(
                                this@RewardCouponSendOtpLiveData,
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
                        publishState(
                            this@RewardCouponSendOtpLiveData,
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
                // A completed job starts no new coroutines, so later activations using this job
                // send nothing.
                job.complete()
            }
        }
    }

    private companion object {
        fun publishState(liveData: RewardCouponSendOtpLiveData, state: DataState) {
            liveData.value = state
        }
    }
}
