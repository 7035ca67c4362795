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

class RewardCouponSendOtpLiveData(
    private val repository: HotelFareSummaryRepository,
    private val body: RewardCouponSendOtpBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // When the repository has no job, nothing is sent or emitted. The request is launched as a
        // child of that job, so cancelling the job stops it.
        repository.job?.let { theJob ->
            CoroutineScope(theJob).launch {
                // No dispatcher is given, so the request runs on Dispatchers.Default. Each value
                // assignment switches to Main because LiveData.setValue must run on the main
                // thread.
                runCatching {
                    withContext(Dispatchers.Main) {
                        value = DataState(isInProgress = true)
                    }
                    repository.apiServices.sendRewardCouponOtp(
                        authHeader = if (PrefManager.isLoggedIn) PrefManager.authHeader else null,
                        body = body
                    )
                }.onFailure { throwable ->
                    withContext(Dispatchers.Main) {
                        value = repository.errorHandler.toDataState(throwable)
                    }
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null) {
                        val result = response.body()
                        withContext(Dispatchers.Main) {
                            // A null status counts as failure, the same as false.
                            if (result!!.status == true) {
                                value = DataState(data = SingleUseValue(result.result as String))
                            } else {
                                // The server's own error message is used first. The parsed
                                // response error is only the fallback.
                                val message = response.body()?.error?.message
                                    ?: ErrorParser.parseError(response, repository.errorHandler)
                                value = DataState(error = SingleUseValue(message))
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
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
