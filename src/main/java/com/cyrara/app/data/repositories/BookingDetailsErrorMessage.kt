/*
 * Returns the body's error message when the body, its error and the message are all non-null;
 * otherwise it returns the message that ErrorParser derives from the response and errorHandler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.responses.BookingDetailByIdResponse
import errors.ErrorParser
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal suspend fun MyBookingsRepository.errorMessageOf(
    response: Response<BookingDetailByIdResponse>
): SingleUseValue<String> {
    return SingleUseValue(
        response.body()?.error?.message ?:
        ErrorParser.parseError(response, errorHandler)
    )
}
