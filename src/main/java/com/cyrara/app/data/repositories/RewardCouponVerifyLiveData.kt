/*
 * Sends a reward coupon OTP confirmation through the repository's API whenever this LiveData gains
 * an active observer, then publishes progress followed by either the discount or an error as
 * DataState. The request runs on the IO dispatcher under the repository's job, every value
 * assignment switches to Main first, and that job is completed once the request ends, whatever the
 * result.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.flight.RewardCouponSendOtpBody
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RewardCouponVerifyLiveData(
    private val repository: HotelFareSummaryRepository,
    private val rewardCouponSendOtpBody: RewardCouponSendOtpBody
) :
    LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        val job1: CompletableJob? = repository.job
        // Without a repository job nothing is launched and no value is ever posted.
        if (job1 != null) {
            CoroutineScope(Dispatchers.IO + job1).launch {
                suspend {
                    withContext(Dispatchers.Main) {
                        value = DataState(isInProgress = true)
                    }
                    repository.apiServices.confirmRewardCouponOtp(
                        if (PrefManager.isLoggedIn) PrefManager.getAuthHeader() else null,
                        rewardCouponSendOtpBody
                    )
                }.runCatching {
                    // Invoking the lambda inside runCatching turns any exception from the network
                    // call into the onFailure branch.
                    this()
                }.onSuccess { response ->
                    val body = response.body()
                    if (response.isSuccessful && body != null)
                        withContext(Dispatchers.Main) {
                            // Only a status of true yields the result cast to Discount; false or
                            // null takes the body's error message, falling back to parsing the
                            // response.
                            value = if (body.status == true) DataState(data = SingleUseValue(body.result as Discount))
                            else DataState(
                                error = SingleUseValue(
                                    body.error?.message ?: ErrorParser.parseError(response, repository.errorHandler))
                            )
                        }
                     else withContext(Dispatchers.Main) {
                        // A non-successful response or an empty body is parsed into an error
                        // message.
                        value = DataState(error = SingleUseValue(
                            ErrorParser.parseError(response, repository.errorHandler)))
                    }
                }.onFailure { e ->
                    withContext(Dispatchers.Main) {
                        // Thrown exceptions, such as network failures, are converted by the
                        // repository's error handler.
                        value = repository.errorHandler.toDataState(e)
                    }
                }
                // The job is completed whatever the outcome of the request
                job1.complete()
            }
        }
    }
}
