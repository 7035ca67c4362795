package com.cyrara.app.data.repositories

suspend fun FilterFlightLiveData.filterFlightThrowableState(
    repository: FlightRepository, throwable: Throwable
) {
    // The errorHandler builds the whole DataState from the throwable.
    FilterFlightLiveData.postState(this, repository.errorHandler.toDataState(throwable))
}
