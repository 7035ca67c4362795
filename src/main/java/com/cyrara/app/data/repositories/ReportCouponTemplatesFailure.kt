/*
 * Posts an error state for a failed coupon-template request, using the helper's message for code
 * Int.MAX_VALUE.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

fun CouponTemplatesLiveData.reportCouponTemplatesFailure(repository: LoyaltyProgramRepository) {
    setState(DataState(error = SingleUseValue(repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE))))
}
