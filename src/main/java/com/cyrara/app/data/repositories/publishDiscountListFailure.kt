package com.cyrara.app.data.repositories

/**
 * Used for a thrown exception; the repository's error handler maps it to the published state.
 */
internal fun DiscountListLiveData.publishDiscountListFailure(repository: HotelRepository, throwable: Throwable) {
    DiscountListLiveData.updateState(this, repository.errorHandler.toDataState(throwable))
}
