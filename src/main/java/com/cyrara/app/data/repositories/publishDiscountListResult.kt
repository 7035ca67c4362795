/*
 * Turns a parsed discount-list body into state for the GetDiscountList receiver, either as data or
 * as an error.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.responses.DiscountListResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun GetDiscountList.publishDiscountListResult(
    result: DiscountListResponse, repository: HotelRepository, errorResponse: Response<DiscountListResponse>
) {
    GetDiscountList.updateState(
        this,
        when {
            // A null or false status both take the error branch, where the body's own error
            // message is used and the raw response is parsed only if that message is null.
            result.status == true -> DataState(
                data = SingleUseValue(result.discountList as List<Discount>)
            )
            else -> DataState(
                error = SingleUseValue(
                    result.error?.message ?: ErrorParser.parseError(errorResponse, repository.errorHandler)
                )
            )
        }
    )
}
