package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.FlightSearchResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

suspend fun FilterFlightLiveData.filterFlightErrorState(httpResponse: Response<FlightSearchResponse>) {
    // Falls back to the HTTP status message when the body carries no error message.
    postState(DataState(error = SingleUseValue(httpResponse.body()?.error?.message ?: httpResponse.message())))
}
