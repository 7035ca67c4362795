/*
 * Publishes a finished flight search, wrapping the response's result in a SingleUseValue so
 * observers consume it once.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.MutableLiveData
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.FlightSearchResponse
import com.cyrara.app.data.models.responses.flight.FlightSearchResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun searchAsyncFlightSuccess(
    target: MutableLiveData<DataState>,
    apiResponse: Response<FlightSearchResponse>
) {
    // The cast requires both the body and its flightSearchResult to be present. If either is null,
    // the cast throws and nothing is posted.
    target.value =
        DataState(
            isInProgress = false,
            data = SingleUseValue(apiResponse.body()?.flightSearchResult as FlightSearchResult)
        )
}
