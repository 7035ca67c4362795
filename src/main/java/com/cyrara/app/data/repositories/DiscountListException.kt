package com.cyrara.app.data.repositories

internal fun DiscountListLiveData.discountListException(
    repository: FlightRepository,
    exception: Throwable
) {
    // The repository's errorHandler decides what state a thrown exception becomes.
    val state = repository.errorHandler.toDataState(exception)
    postState(state)
}
