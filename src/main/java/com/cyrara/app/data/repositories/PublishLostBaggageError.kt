/*
 * Publishes a DataState carrying the failed response's error message.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.AddOnLostBaggageProtectionResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

/**
 * The body's own error message is preferred; ErrorParser reads the response with the repository's
 * errorHandler only when the body, its error or its message is null.
 */
internal fun LostBaggageProtectionLiveData.publishLostBaggageError(
    response: Response<AddOnLostBaggageProtectionResponse>,
    repository: FlightRepository,
) = publishState(
    DataState(
        error = SingleUseValue(
            response.body()?.error?.message ?: ErrorParser.parseErrorMessage(response, repository.errorHandler)
        )
    )
)
