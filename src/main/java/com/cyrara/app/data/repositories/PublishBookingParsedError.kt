/*
 * Publishes a booking error whose message ErrorParser derives from the booking response and the
 * repository's error handler, passed to publishState as the DataState's single error value.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.HotelBookingResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun BookHotelLiveData.publishParsedError(
    repository: HotelRepository,
    response: Response<HotelBookingResponse>
) {
    publishState(
        DataState(
            error = SingleUseValue(
                ErrorParser.parseErrorMessage(response, repository.errorHandler)
            )
        )
    )
}
