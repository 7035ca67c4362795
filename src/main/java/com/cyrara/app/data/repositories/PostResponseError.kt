/*
 * Posts a search error to observers, preferring the message in the response body's error and
 * otherwise one that ErrorParser derives from the raw response and the repository's error handler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.HotelSearchResponse
import com.cyrara.app.utils.SingleUseValue

import retrofit2.Response

suspend fun HotelSearchLiveData.postResponseError(
    responseBody: HotelSearchResponse,
    repository: HotelRepository,
    response: Response<HotelSearchResponse>
) {
    setState(
        DataState(
            error = SingleUseValue(
                responseBody.error?.message
                    ?: ErrorParser.getErrorMessage(response, repository.errorHandler)
            )
        )
    )
}
