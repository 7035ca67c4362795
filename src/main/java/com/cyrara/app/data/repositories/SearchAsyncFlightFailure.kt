/*
 * Publishes a failed flight search to the target as a finished, non-loading DataState that carries
 * a parsed error message.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.MutableLiveData
import errors.ErrorParser
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.FlightSearchResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun searchAsyncFlightFailure(
    target: MutableLiveData<DataState>,
    repository: FlightRepository,
    apiResponse: Response<FlightSearchResponse>
) {
    // ErrorParser turns the response and the repository's errorHandler into the message shown to
    // observers.
    val errorMessage =
        ErrorParser.parseError(apiResponse, repository.errorHandler)
    target.value =
        DataState(isInProgress = false, error = SingleUseValue(errorMessage))
}
