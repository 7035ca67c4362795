package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.withContext

/**
 * Publishes the loading state on the main thread.
 */
internal suspend fun FlightRewardCouponSendOtpLiveData.loading() =
    withContext(Main) {
        // Switches to Main so callers running on IO need not change dispatcher themselves.
        FlightRewardCouponSendOtpLiveData.publishState(this@loading, DataState(isInProgress = true))
    }
