/*
 * Turns a failed flight-search response into an error string, using ErrorParser with the
 * repository's error handler, and posts it as a single-use error state.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.FlightSearchResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

suspend fun FilterFlightLiveData.filterFlightExceptionState(
    repository: FlightRepository,
    httpResponse: Response<FlightSearchResponse>
) {
    val errorString = ErrorParser.parseError(httpResponse, repository.errorHandler)
    postState(DataState(error = SingleUseValue(errorString)))
}
