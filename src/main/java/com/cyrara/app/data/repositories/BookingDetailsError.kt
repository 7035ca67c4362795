/*
 * Publishes a BookingDetailsLiveData error state whose message comes from ErrorParser.parseError,
 * applied to the given booking-detail response and the repository's errorHandler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.BookingDetailByIdResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal suspend fun BookingDetailsLiveData.emitServiceError(
    response: Response<BookingDetailByIdResponse>
) {
    emitState(
        DataState(
            error = SingleUseValue(
                ErrorParser.parseError(response, repository.errorHandler)
            )
        )
    )
}
