package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.FlightSearchResponse
import com.cyrara.app.data.models.responses.flight.FlightSearchResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

/**
 * Posts the response body's flight search result as single-use data. The cast throws when the body
 * or its result is null, so callers must check first.
 */
suspend fun FilterFlightLiveData.filterFlightSuccessState(httpResponse: Response<FlightSearchResponse>) {
    postState(
        DataState(data = SingleUseValue(httpResponse.body()?.flightSearchResult as FlightSearchResult))
    )
}
