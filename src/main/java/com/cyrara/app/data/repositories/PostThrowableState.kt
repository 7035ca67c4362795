/*
 * Turns a failure into a DataState using the repository's error handler, then posts it.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

suspend fun GetAddOnInsurancePrice.postThrowableState(
    repository: HotelRepository,
    throwable: Throwable
) {
    val state = repository.errorHandler.toDataState(
        throwable
    )

    postState(state)
}
