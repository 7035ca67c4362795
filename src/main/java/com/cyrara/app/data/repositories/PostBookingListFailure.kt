/*
 * Publishes an error state for a booking list request that threw an exception.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal fun postBookingListFailure(
    throwable: Throwable,
    liveData: MyBookingListLiveData,
    repository: MyBookingsRepository
) {
    throwable.toString()
    // The message is looked up by passing Int.MAX_VALUE to the repository's getHttpErrorMessage.
    val errorType = (repository.errorHandler).getHttpErrorMessage(Int.MAX_VALUE)
    val error = SingleUseValue(errorType)
    liveData.publishState(DataState(error = error))
}
