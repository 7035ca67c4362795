/*
 * Turns an unsuccessful discount-list response into an error state for the GetDiscountList
 * receiver, with the message built by ErrorParser from the response and the repository's error
 * handler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.DiscountListResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun GetDiscountList.publishDiscountListError(
    repository: HotelRepository, errorResponse: Response<DiscountListResponse>
) {
    GetDiscountList.updateState(
        this,
        DataState(
            error = SingleUseValue(ErrorParser.parseError(errorResponse, repository.errorHandler))
        )
    )
}
