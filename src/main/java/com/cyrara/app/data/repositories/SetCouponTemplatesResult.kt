/*
 * Posts either the coupon-template list or the server's error message, depending on the body's
 * status flag.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.LoyaltyCouponTemplatesResponse
import com.cyrara.app.data.models.responses.loyalty_program.CouponTemplatesResult
import com.cyrara.app.utils.SingleUseValue

fun CouponTemplatesLiveData.setCouponTemplatesResult(
    body: LoyaltyCouponTemplatesResponse,
    responseBody: LoyaltyCouponTemplatesResponse
) {
    // Only status exactly true counts as success, so false and null both take the error branch.
    setState(if (body.status == true) {
        // The list is read from responseBody rather than body, and the cast throws if the list is
        // null or not an ArrayList.
        DataState(data = SingleUseValue(responseBody.couponTemplatesResult as ArrayList<CouponTemplatesResult>))
    } else {
        // A missing error or message is posted as a null message.
        DataState(error = SingleUseValue(body.error?.message as String?))
    })
}
