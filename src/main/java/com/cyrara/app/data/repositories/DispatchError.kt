/*
 * Publishes a thrown error as the state the repository's error handler builds.
 */
package com.cyrara.app.data.repositories

internal fun LoyaltyTireSettingLiveData.dispatchError(
    repository: FlightRepository,
    error: Throwable
) = dispatchState(repository.errorHandler.toDataState(error))
