package com.cyrara.app.data.repositories

internal fun RewardCouponVerifyPkLiveData.publishPkFailure(
    repository: FlightRepository,
    throwable: Throwable
) {
    // Main thread only; the error handler turns the throwable into the state.
    value = repository.errorHandler.toDataState(throwable)
}
