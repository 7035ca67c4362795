/*
 * Marks a RewardCouponVerifyPK as loading by setting an in-progress state on the main thread.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showRewardCouponVerifyPkLoading(liveData: RewardCouponVerifyPK) = withContext(Dispatchers.Main) {
    // Only isInProgress is passed, so other DataState fields keep their defaults.
    liveData.setState(DataState(isInProgress = true))
}
