/*
 * Publishes an error state on SearchFlightLiveData whose message is only the HTTP status code as
 * text, for example "500".
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.FlightSearchResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun SearchFlightLiveData.onFailure(apiResponse: Response<FlightSearchResponse>) = postState(
    DataState(
        error = SingleUseValue(apiResponse.code().toString())
    )
)
