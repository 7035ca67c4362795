/*
 * Reports a confirmPtr failure that has no response, passing the fixed code Int.MAX_VALUE to the
 * error handler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

suspend fun confirmPtrHttpFailure(
    liveData: ConfirmPtrLiveData,
    repository: MyBookingsRepository) {
    liveData.applyState(
        DataState(
            error = SingleUseValue(
                repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE)
            )
        )
    )
}
