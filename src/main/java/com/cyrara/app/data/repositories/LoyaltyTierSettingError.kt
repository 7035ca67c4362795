package com.cyrara.app.data.repositories

internal suspend fun loyaltyTierSettingError(
    liveData: LoyaltyTierSettingLiveData,
    repository: HotelRepository,
    throwable: Throwable,
) {
    // The repository's error handler decides the state shown for this failure.
    liveData.postState(repository.errorHandler.toDataState(throwable))
}
