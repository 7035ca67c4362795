/*
 * Maps a thrown exception to a state through the repository's error handler and posts it.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.repositories.DiscountListLiveData.Companion.postState

internal fun DiscountListLiveData.discountListException(
    repository: BusRepository,
    exception: Throwable
) {
    val state = repository.errorHandler.toDataState(exception)
    postState(state)
}
