/*
 * Sends a loading DataState to the given live data through its dispatchState.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal suspend fun loyaltyTierSettingLoading(liveData: LoyaltyTireSettingLiveData) {
    liveData.dispatchState(DataState(true))
}
