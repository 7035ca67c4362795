/*
 * Publishes a response's search result as single-use data on SearchFlightLiveData; the cast
 * requires both the body and its flightSearchResult to be non-null.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.FlightSearchResponse
import com.cyrara.app.data.models.responses.flight.FlightSearchResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun SearchFlightLiveData.onSuccess(apiResponse: Response<FlightSearchResponse>) = postState(
    DataState(
        data = SingleUseValue(apiResponse.body()?.flightSearchResult as FlightSearchResult)
    )
)
