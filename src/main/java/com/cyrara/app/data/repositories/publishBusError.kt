/*
 * Publishes a failed bus booking details response as a single-use error state, with the message
 * built by ErrorParser from the response and the repository's error handler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.BusBookingDetailByIdResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun BusBookingDetailsLiveData.error(
    response: Response<BusBookingDetailByIdResponse>
) {
    val message = ErrorParser.parseError(response, repository.errorHandler)
    emitState(
        DataState(error = SingleUseValue(message))
    )
}
