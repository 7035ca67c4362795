/*
 * Reports a failed bus cancellation as an error state through postState of
 * CheckBusBookingCancelableLiveData.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.BusCancelResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun CheckBusBookingCancelableLiveData.handleBusCancelError(
    response: Response<BusCancelResponse>
) {
    val message = response.body()?.error?.message
    // The server's own message in the body comes first, and ErrorParser is used only when the body
    // or its message is missing.
    val errorMessage = message ?: ErrorParser.parseError(
        response,
        repository.errorHandler
    )
    val dataState = DataState(error = SingleUseValue(errorMessage))
    postState(dataState)
}
