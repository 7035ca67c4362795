/*
 * Posts an error state for a coupon-template response by passing its HTTP status code and the
 * repository's error helper to toErrorDataState.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.responses.LoyaltyCouponTemplatesResponse
import com.cyrara.app.utils.toErrorDataState

import retrofit2.Response

fun CouponTemplatesLiveData.setCouponTemplatesHttpError(
    response: Response<LoyaltyCouponTemplatesResponse>,
    repository: LoyaltyProgramRepository
) {
    setState(response.code().toErrorDataState(repository.errorHandler))
}
