/*
 * Publishes an error state for a failed bus filter response. It prefers the message inside the
 * response body and falls back to ErrorParser with the repository's error handler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.BusFilterResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal suspend fun DefaultBusFilterLiveData.setDefaultBusFilterError(
    response: Response<BusFilterResponse?>,
    repository: BusRepository
) {
    setState(
        DataState(
            error = SingleUseValue(
                response.body()?.error?.message ?: ErrorParser.parseError(
                    response,
                    repository.errorHandler
                )
            )
        )
    )
}
