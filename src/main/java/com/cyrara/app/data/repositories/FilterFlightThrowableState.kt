package com.cyrara.app.data.repositories

suspend fun FilterFlightLiveData.filterFlightThrowableState(
    repository: FlightRepository, throwable: Throwable
) {
    // Posts whatever DataState the repository's error handler builds from the throwable.
    postState(repository.errorHandler.toDataState(throwable))
}
