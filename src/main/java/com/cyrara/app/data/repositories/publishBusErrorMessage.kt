/*
 * Publishes a single-use error state for a bus booking details response. It prefers the body's own
 * error message and falls back to ErrorParser when that is null.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.BusBookingDetailByIdResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun BusBookingDetailsLiveData.errorMessage(
    response: Response<BusBookingDetailByIdResponse>
) {
    val message = response.body()?.error?.message
        ?: ErrorParser.parseError(response, repository.errorHandler)
    emitState(
        DataState(error = SingleUseValue(message))
    )
}
