package com.cyrara.app.data.repositories

import androidx.core.app.i_2
import errors.ErrorParser
import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.flight.RewardCouponVerifyOtpBody
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RewardCouponVerifyOtpLiveData(
    private val repository: HotelFareSummaryRepository,
    private val rewardCouponVerifyOtpBody: RewardCouponVerifyOtpBody
) : LiveData<DataState>() {

    /**
     * Runs on each inactive-to-active change, so every new observer after a gap sends a fresh
     * request. When repository.job is null, nothing is sent or emitted.
     */
    override fun onActive() {
        super.onActive()
        repository.job?.run {
            val liveData = this@RewardCouponVerifyOtpLiveData
            val requestBody = rewardCouponVerifyOtpBody
            i_2.c(this).launch {
                val deferredData = runCatching {
                    // LiveData.value may only be set on the main thread, so each dispatch switches
                    // to Dispatchers.Main.
                    withContext(Dispatchers.Main) {
                        liveData.dispatchState(DataState(loading = true))
                    }
                    // Logged-out callers send no auth header.
                    repository.apiServices.verifyRewardCoupon(
                        token = if (PrefManager.isLoggedIn) PrefManager.authHeader else null,
                        body = requestBody
                    )
                }
                // Any exception inside runCatching, not only network ones, becomes an error state
                // via errorHandler.
                deferredData.onFailure {
                    withContext(Dispatchers.Main) {
                        liveData.dispatchState(repository.errorHandler.toDataState(it))
                    }
                }
                deferredData.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null) {
                        withContext(Dispatchers.Main) {
                            val body = response.body()!!

                            // A null status counts as failure, same as false.
                            if (body.status == true) {
                                liveData.dispatchState(
                                    DataState(data = SingleUseValue(body.result as Discount))
                                )
                            } else {
                                // The server's message wins; parsing the HTTP response is only the
                                // fallback.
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
                        // Non-2xx responses and 2xx responses with an empty body both end here.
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
                this@run.l()
            }
        }
    }

    /**
     * Call only on the main thread, since this sets value directly.
     */
    fun dispatchState(state: DataState) {
        value = state
    }

}
