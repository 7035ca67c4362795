/*
 * When it gains an active observer, this LiveData sends a reward-coupon OTP confirmation through
 * the repository's apiServices and publishes the outcome as DataState values. It first posts a
 * loading state, then one final state: a Discount as data, or an error message. The request runs
 * in a coroutine scoped to repository.job, and that job is completed once the outcome is known.
 * Every state change goes through setState on the main dispatcher.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.flight.RewardCouponSendOtpBody
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RewardCouponVerifyPK(
    private val repository: HotelFareSummaryRepository,
    private val body: RewardCouponSendOtpBody
) : LiveData<DataState>() {

    /**
     * LiveData calls this when the observer count rises from zero. If repository.job is null, no
     * request is made and no state is posted.
     */
    override fun onActive() {
        super.onActive()
        repository.job?.let { job ->
            CoroutineScope(job).launch {
                runCatching {
                    // LiveData's setValue must run on the main thread, so each setState call
                    // switches to Dispatchers.Main.
                    withContext(Dispatchers.Main) {
                        setState(DataState(isInProgress = true))
                    }
                    // When the user is logged out, the token is passed to confirmRewardCouponOtp
                    // as null.
                    val token =
                        if (PrefManager.isLoggedIn) PrefManager.getAuthHeader() else null
                    repository.apiServices.confirmRewardCouponOtp(token, body)
                }.onFailure { t ->
                    withContext(Dispatchers.Main) {
                        setState(repository.errorHandler.toDataState(t))
                    }
                }.onSuccess { res ->
                    if (res.isSuccessful && res.body() != null) {
                        withContext(Dispatchers.Main) {
                            // A status of null or false is treated as a failure.
                            if (res.body()!!.status == true) {
                                setState(
                                    DataState(
                                        isInProgress = false,
                                        data = SingleUseValue(res.body()!!.result as Discount)
                                    )
                                )
                            } else {
                                // The server's own error message is preferred. ErrorParser is used
                                // only when that message is absent.
                                val errorMessage =
                                    res.body()?.error?.message ?: ErrorParser.parseError(
                                        res,
                                        repository.errorHandler
                                    )
                                setState(
                                    DataState(
                                        isInProgress = false,
                                        error = SingleUseValue(errorMessage)
                                    )
                                )
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            val errorMessage =
                                ErrorParser.parseError(res, repository.errorHandler)
                            setState(
                                DataState(
                                    isInProgress = false,
                                    error = SingleUseValue(errorMessage)
                                )
                            )
                        }
                    }
                }
                // This runs after either the failure or the success branch has posted its state.
                job.complete()
            }
        }
    }

    fun setState(state: DataState) {
        value = state
    }
}
