/*
 * Publishes an error state for a thrown exception, asking the error handler for the message of
 * Int.MAX_VALUE because no status code exists.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal suspend fun PtrServiceLiveData.publishPtrServiceException(repository: MyBookingsRepository) {
    setDataState(
        DataState(
            error = SingleUseValue(
                repository.errorHandler.getHttpErrorMessage(
                    Int.MAX_VALUE
                )
            )
        )
    )
}
