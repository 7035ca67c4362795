package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal suspend fun loyaltyTierSettingLoading(liveData: LoyaltyTierSettingLiveData) {
    // Publishes the loading DataState to the tier setting observers.
    liveData.postState(DataState(true))
}
