/*
 * Turns an unsuccessful HTTP response into an error DataState and dispatches it. ErrorParser
 * builds the message from the response using the repository's error handler, and the message is
 * wrapped as a single-use value.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.ConvenienceChargeResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun convenienceChargeListResponseError(
    liveData: ConvenienceChargeLiveData,
    repository: FlightRepository,
    response: Response<ConvenienceChargeResponse>
) {
    val errorHandler = repository.errorHandler
    val message = ErrorParser.parseError(response, errorHandler)
    val error = SingleUseValue(message)
    val state = DataState(
        error = error
    )
    liveData.dispatchState(state)
}
