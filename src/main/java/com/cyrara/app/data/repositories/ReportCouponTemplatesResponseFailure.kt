/*
 * Posts an error state for a coupon-template response failure, using the same Int.MAX_VALUE
 * message lookup as reportCouponTemplatesFailure.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

fun CouponTemplatesLiveData.reportCouponTemplatesResponseFailure(repository: LoyaltyProgramRepository) {
    setState(DataState(error = SingleUseValue(repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE))))
}
