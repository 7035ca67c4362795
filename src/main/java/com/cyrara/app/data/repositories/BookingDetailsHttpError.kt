/*
 * Publishes an error state carrying the errorHandler's HTTP error message for the fixed argument
 * Int.MAX_VALUE, whatever the response was.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal fun BookingDetailsLiveData.emitHttpError() {
    emitState(
        DataState(
            error = SingleUseValue(
                repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE)
            )
        )
    )
}
