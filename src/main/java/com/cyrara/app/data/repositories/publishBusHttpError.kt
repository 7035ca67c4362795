/*
 * Publishes a generic HTTP error state, passing Int.MAX_VALUE to the error handler instead of a
 * real status code.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal fun BusBookingDetailsLiveData.unexpectedError() {
    val message = repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE)
    emitState(
        DataState(error = SingleUseValue(message))
    )
}
