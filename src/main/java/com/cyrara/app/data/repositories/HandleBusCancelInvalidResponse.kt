/*
 * Turns a bus cancellation response into an error state and posts it through postState.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.BusCancelResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun CheckBusBookingCancelableLiveData.handleBusCancelInvalidResponse(
    response: Response<BusCancelResponse>
) {
    // Unlike handleBusCancelError, this ignores any message in the body and takes the text only
    // from ErrorParser.
    val errorMessage =
        ErrorParser.parseError(response, repository.errorHandler)
    val dataState = DataState(error = SingleUseValue(errorMessage))
    postState(dataState)
}
