/*
 * Maps a throwable to a DataState with the repository's error handler and dispatches it.
 */
package com.cyrara.app.data.repositories

internal suspend fun loyaltyTierSettingError(
    liveData: LoyaltyTireSettingLiveData,
    repository: HotelRepository,
    throwable: Throwable,
) {
    liveData.dispatchState(repository.errorHandler.toDataState(throwable))
}
