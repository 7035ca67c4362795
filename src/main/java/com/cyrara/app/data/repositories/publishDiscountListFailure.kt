/*
 * Converts a thrown failure into discount-list state through the repository's error handler.
 */
package com.cyrara.app.data.repositories

internal fun GetDiscountList.publishDiscountListFailure(repository: HotelRepository, throwable: Throwable) {
    GetDiscountList.updateState(this, repository.errorHandler.toDataState(throwable))
}
