/*
 * Sets the DataState that the repository's errorHandler builds from a thrown error.
 */
package com.cyrara.app.data.repositories

internal fun EmiTransactionLiveData.postEmiExceptionState(
    repository: FlightRepository,
    error: Throwable
) {
    val dataState = repository.errorHandler.toDataState(error)
    setState(dataState)
}
