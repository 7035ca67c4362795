/*
 * Publishes an error state on SearchFlightLiveData whose message ErrorParser extracts from the
 * response, using the repository's error handler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.FlightSearchResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun SearchFlightLiveData.onError(apiResponse: Response<FlightSearchResponse>) {
    val message = ErrorParser.parseError(
        response = apiResponse,
        errorHandler = repository.errorHandler
    )
    postState(DataState(error = SingleUseValue(message)))
}
