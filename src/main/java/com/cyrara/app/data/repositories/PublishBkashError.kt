/*
 * Converts a caught exception into a DataState through repository.errorHandler and publishes it on
 * the owner.
 */
package com.cyrara.app.data.repositories

internal suspend fun publishBkashError(
    owner: BankTransferTransactionLiveData,
    repository: FlightRepository,
    throwable: Throwable,
) {
    owner.setStateValue(repository.errorHandler.toDataState(throwable))
}
