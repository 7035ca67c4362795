/*
 * Turns an unsuccessful discount list response into an error state. ErrorParser builds the error
 * from the response and the repository's error handler, and the error is posted wrapped in a
 * SingleUseValue.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.repositories.DiscountListLiveData.Companion.postState

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.DiscountListResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun DiscountListLiveData.discountListResponseError(
    repository: BusRepository,
    response: Response<DiscountListResponse>
) {
    val error = ErrorParser.parseError(response, repository.errorHandler)
    postState(DataState(error = SingleUseValue(error)))
}
