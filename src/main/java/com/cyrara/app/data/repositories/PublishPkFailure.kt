/*
 * Builds an error state from the throwable with the repository's error handler and publishes it.
 */
package com.cyrara.app.data.repositories

internal fun RewardCouponVerifyPK.publishPkFailure(
    repository: FlightRepository,
    throwable: Throwable
) {
    setState(repository.errorHandler.toDataState(throwable))
}
