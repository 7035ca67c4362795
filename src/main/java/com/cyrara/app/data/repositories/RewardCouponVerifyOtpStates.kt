/*
 * Helpers that switch to the main dispatcher before passing a DataState to dispatchState, so
 * suspend callers on other dispatchers can publish progress or exception states.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun publishVerifyOtpInProgress(liveData: RewardCouponVerifyOtpLiveData) {
    withContext(Dispatchers.Main) {
        liveData.dispatchState(DataState(isInProgress = true))
    }
}

internal suspend fun publishVerifyOtpException(
    liveData: RewardCouponVerifyOtpLiveData,
    repository: FlightRepository,
    throwable: Throwable,
) {
    // The throwable is mapped by the flight repository's error handler.
    withContext(Dispatchers.Main) {
        liveData.dispatchState(
            repository.errorHandler.toDataState(throwable)
        )
    }
}
