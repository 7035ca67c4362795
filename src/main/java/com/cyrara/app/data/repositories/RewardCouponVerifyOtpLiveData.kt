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
 * Emits one DataState sequence: in progress, then a Discount or an error message, each wrapped in
 * SingleUseValue.
 */
class RewardCouponVerifyOtpLiveData(
    private val repository: FlightRepository,
    private val body: RewardCouponVerifyOtpBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // With no repository job, nothing is launched and no value is ever set.
        repository.job?.let {
            CoroutineScope(it).launch {
                runCatching {
                    // The scope has no dispatcher, so launch runs on Dispatchers.Default, but
                    // setValue needs the main thread.
                    withContext(Dispatchers.Main) {
                        setValue(DataState(isInProgress = true))
                    }
                    // Guests send a null auth header.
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
                            // A null status counts as failure, and the body's own error message
                            // wins over the parsed response error.
                            if (meBody.status == true) {
                                setValue(
                                    DataState(
                                        data = SingleUseValue(meBody.result as Discount)
                                    )
                                )
                            } else {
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
                        // Unsuccessful responses or empty bodies take their message from the raw
                        // response.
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
                // Completes the repository job once a result has been set.
                it.complete()
            }
        }
    }
}
