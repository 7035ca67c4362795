/*
 * Publishes an error state for a failed response, wrapping in a single-use value the message
 * ErrorParser derives from the response and the repository's error handler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response
import com.cyrara.app.data.models.responses.LoyaltyTireSettingResponse

internal fun LoyaltyTireSettingLiveData.dispatchParseError(
    repository: FlightRepository,
    response: Response<LoyaltyTireSettingResponse>
) = dispatchState(
    DataState(
        error = SingleUseValue(
            ErrorParser.parseError(
                response = response,
                errorHandler = repository.errorHandler
            )
        )
    )
)
