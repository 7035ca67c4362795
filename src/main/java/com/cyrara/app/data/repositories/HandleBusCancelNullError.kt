/*
 * Posts an error state when a bus cancellation has no response.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal fun CheckBusBookingCancelableLiveData.handleBusCancelNullError() {
    // The message is the error handler's text for the fixed code Int.MAX_VALUE.
    val errorMessage = repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE)
    val dataState = DataState(error = SingleUseValue(errorMessage))
    postState(dataState)
}
